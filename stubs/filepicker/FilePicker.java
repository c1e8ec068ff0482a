// Stand-in for an outside file-chooser dialog library whose names were lost to obfuscation: a
// dialog that lists a directory under a root path, lets the user walk into directories and reports
// the picked file's absolute path.
package filepicker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FilePicker extends Dialog {
    /** Mode 1 lists files and picks one; any other mode lists directories and "." picks the one shown. */
    public static final int MODE_FILE = 1;

    public interface OnFilePickListener {
        void onFilePicked(String path);
    }

    private static final String UP = "..";
    private static final String HERE = ".";

    private final int mode;
    private String rootPath = "/";
    private String titleText;
    private boolean showHidden;
    private boolean showUpDir;
    private String[] allowExtensions;
    private OnFilePickListener listener;
    private File current;
    private final List<String> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView pathView;

    public FilePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setShowHidden(boolean showHidden) {
        this.showHidden = showHidden;
    }

    public void setShowUpDir(boolean showUpDir) {
        this.showUpDir = showUpDir;
    }

    public void setAllowExtensions(String[] allowExtensions) {
        this.allowExtensions = allowExtensions;
    }

    public void setOnFilePickListener(OnFilePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(titleText);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(getContext());
        root.addView(pathView);
        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, entries);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> open(entries.get(position)));
        root.addView(list);
        setContentView(root);
        browse(new File(rootPath));
    }

    private void open(String entry) {
        if (UP.equals(entry)) {
            browse(current.getParentFile());
            return;
        }
        File target = HERE.equals(entry) ? current : new File(current, entry);
        if (target.isDirectory() && target != current) {
            browse(target);
            return;
        }
        dismiss();
        if (listener != null) {
            listener.onFilePicked(target.getAbsolutePath());
        }
    }

    private void browse(File dir) {
        current = dir;
        entries.clear();
        if (mode != MODE_FILE) {
            entries.add(HERE);
        }
        if (showUpDir && !dir.getAbsolutePath().equals(new File(rootPath).getAbsolutePath()) && dir.getParentFile() != null) {
            entries.add(UP);
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                    ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            for (File f : files) {
                if (f.isHidden() && !showHidden) {
                    continue;
                }
                if (f.isDirectory() || (mode == MODE_FILE && allowed(f.getName()))) {
                    entries.add(f.getName());
                }
            }
        }
        pathView.setText(dir.getAbsolutePath());
        adapter.notifyDataSetChanged();
    }

    private boolean allowed(String name) {
        if (allowExtensions == null || allowExtensions.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String ext : allowExtensions) {
            if (lower.endsWith("." + ext.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
