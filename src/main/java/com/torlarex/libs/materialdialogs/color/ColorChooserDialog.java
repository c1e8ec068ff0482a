package com.torlarex.libs.materialdialogs.color;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

/**
 * Colour picker: a grid of preset colours, or a hex field on the custom page. The neutral button
 * switches between the two pages; the done button reports the colour to the callback.
 */
public class ColorChooserDialog extends AlertDialog {
    private static final int[] PRESETS = {
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4,
            0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107,
            0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF9E9E9E, 0xFF607D8B, 0xFF000000, 0xFFDDDDDD,
            0xFFFFFFFF};

    private final Builder builder;
    private int selectedColor;
    private GridView grid;
    private EditText hexInput;
    private boolean customPage;

    protected ColorChooserDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        this.selectedColor = builder.preselect;
        Context ctx = context;
        setTitle(builder.titleRes);

        grid = new GridView(ctx);
        grid.setNumColumns(6);
        grid.setAdapter(new PresetAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            selectedColor = PRESETS[position];
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        });
        hexInput = new EditText(ctx);
        hexInput.setSingleLine();
        hexInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(builder.allowUserColorInputAlpha ? 8 : 6)});
        hexInput.setVisibility(View.GONE);
        FrameLayout content = new FrameLayout(ctx);
        content.addView(grid);
        content.addView(hexInput, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setView(content);

        setButton(BUTTON_POSITIVE, ctx.getString(builder.doneBtn), (d, w) -> {
            if (customPage) {
                selectedColor = parseHex(hexInput.getText().toString(), selectedColor);
            }
            if (builder.callback != null) {
                builder.callback.onColorSelection(this, selectedColor);
            }
        });
        setButton(BUTTON_NEGATIVE, ctx.getString(builder.cancelBtn), (d, w) -> { });
        if (builder.customBtn != 0 && builder.presetsBtn != 0) {
            setButton(BUTTON_NEUTRAL, ctx.getString(builder.customBtn), (d, w) -> { });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // switching pages keeps the dialog open
        getButton(BUTTON_NEUTRAL).setOnClickListener(v -> setCustomPage(!customPage));
    }

    private void setCustomPage(boolean custom) {
        if (custom) {
            hexInput.setText(builder.allowUserColorInputAlpha
                    ? String.format("%08X", selectedColor) : String.format("%06X", 0xFFFFFF & selectedColor));
        } else {
            selectedColor = parseHex(hexInput.getText().toString(), selectedColor);
        }
        customPage = custom;
        grid.setVisibility(custom ? View.GONE : View.VISIBLE);
        hexInput.setVisibility(custom ? View.VISIBLE : View.GONE);
        getButton(BUTTON_NEUTRAL).setText(custom ? builder.presetsBtn : builder.customBtn);
    }

    /**
     * Six hex digits give an opaque colour, eight include the alpha; anything else keeps fallback.
     */
    private int parseHex(String hex, int fallback) {
        if (hex.length() != 6 && hex.length() != 8) {
            return fallback;
        }
        try {
            return Color.parseColor("#" + hex);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private class PresetAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return PRESETS.length;
        }

        @Override
        public Object getItem(int position) {
            return PRESETS[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View cell = convertView != null ? convertView : new View(parent.getContext());
            int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            cell.setBackgroundColor(PRESETS[position]);
            // the selected colour is drawn half transparent
            cell.setAlpha(PRESETS[position] == selectedColor ? 0.5f : 1f);
            return cell;
        }
    }

    public abstract static class ColorCallback {
        public abstract void onColorSelection(ColorChooserDialog dialog, int selectedColor);
    }

    public static class Builder {
        protected final Context context;
        protected final int titleRes;
        protected int doneBtn = android.R.string.ok;
        protected int cancelBtn = android.R.string.cancel;
        protected int backBtn = android.R.string.cancel;
        protected int customBtn;
        protected int presetsBtn;
        protected boolean allowUserColorInputAlpha = true;
        protected int preselect = Color.BLACK;
        protected ColorCallback callback;

        public Builder(Context context, int titleRes) {
            this.context = context;
            this.titleRes = titleRes;
        }

        public Builder doneButton(int text) {
            doneBtn = text;
            return this;
        }

        public Builder cancelButton(int text) {
            cancelBtn = text;
            return this;
        }

        /**
         * Label of the back button of a preset's sub-level; this chooser has no sub-levels.
         */
        public Builder backButton(int text) {
            backBtn = text;
            return this;
        }

        public Builder customButton(int text) {
            customBtn = text;
            return this;
        }

        public Builder presetsButton(int text) {
            presetsBtn = text;
            return this;
        }

        public Builder allowUserColorInputAlpha(boolean allow) {
            allowUserColorInputAlpha = allow;
            return this;
        }

        public Builder preselect(int color) {
            preselect = color;
            return this;
        }

        public Builder callback(ColorCallback callback) {
            this.callback = callback;
            return this;
        }

        public ColorChooserDialog show(Activity activity) {
            ColorChooserDialog dialog = new ColorChooserDialog(activity, this);
            dialog.show();
            return dialog;
        }
    }
}
