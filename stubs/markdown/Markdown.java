// Stand-in for an outside Markdown-to-TextView library whose names were lost to obfuscation. It
// renders the plain subset that release notes use: "#" headings, **bold** and "-"/"*" list items.
package markdown;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class Markdown {

    public static void setMarkdown(TextView textView, String markdown) {
        textView.setText(render(markdown == null ? "" : markdown));
    }

    static CharSequence render(String markdown) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        String[] lines = markdown.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            int start = out.length();
            int level = 0;
            while (level < line.length() && level < 6 && line.charAt(level) == '#') {
                level++;
            }
            if (level > 0 && (line.length() == level || line.charAt(level) == ' ')) {
                appendInline(out, line.substring(level).trim());
                out.setSpan(new StyleSpan(Typeface.BOLD), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                out.setSpan(new RelativeSizeSpan(1.5f - level * 0.1f), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (line.startsWith("- ") || line.startsWith("* ")) {
                out.append("• ");
                appendInline(out, line.substring(2));
            } else {
                appendInline(out, line);
            }
            if (i < lines.length - 1) {
                out.append('\n');
            }
        }
        return out;
    }

    /** Appends text with each **pair** made bold; an unclosed ** stays as written. */
    private static void appendInline(SpannableStringBuilder out, String text) {
        int pos = 0;
        while (true) {
            int open = text.indexOf("**", pos);
            int close = open < 0 ? -1 : text.indexOf("**", open + 2);
            if (close < 0) {
                out.append(text.substring(pos));
                return;
            }
            out.append(text, pos, open);
            int start = out.length();
            out.append(text, open + 2, close);
            out.setSpan(new StyleSpan(Typeface.BOLD), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            pos = close + 2;
        }
    }
}
