package com.torlarex.libs.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A dialog with a title, either a custom view or a list of items, and up to two buttons, built
 * with {@link Builder}. Pressing a button or picking an item closes it.
 */
public class MaterialDialog extends AlertDialog {

    protected MaterialDialog(final Builder builder) {
        super(builder.context);
        setTitle(builder.title);
        if (builder.customView != null) {
            View content = builder.customView;
            if (builder.wrapInScrollView) {
                ScrollView scrollView = new ScrollView(builder.context);
                scrollView.addView(content);
                content = scrollView;
            }
            setView(content);
        } else if (builder.items != null) {
            setView(createList(builder));
        }
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (d, w) -> {
                if (builder.onPositive != null) {
                    builder.onPositive.onClick(this, DialogAction.POSITIVE);
                }
            });
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (d, w) -> {
                if (builder.onNegative != null) {
                    builder.onNegative.onClick(this, DialogAction.NEGATIVE);
                }
            });
        }
    }

    private ListView createList(final Builder builder) {
        final boolean single = builder.singleChoiceCallback != null;
        ListView list = new ListView(builder.context);
        list.setAdapter(new ArrayAdapter<CharSequence>(builder.context,
                single ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1,
                builder.items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (builder.itemsColorSet) {
                    ((TextView) view).setTextColor(builder.itemsColor);
                }
                return view;
            }
        });
        if (single) {
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            if (builder.selectedIndex >= 0) {
                list.setItemChecked(builder.selectedIndex, true);
            }
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            CharSequence text = builder.items[position];
            if (single) {
                // the callback decides whether the pick stands
                if (builder.singleChoiceCallback.onSelection(this, view, position, text)) {
                    dismiss();
                } else if (builder.selectedIndex >= 0) {
                    list.setItemChecked(builder.selectedIndex, true);
                } else {
                    list.setItemChecked(position, false);
                }
            } else {
                dismiss();
                if (builder.listCallback != null) {
                    builder.listCallback.onSelection(this, view, position, text);
                }
            }
        });
        return list;
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected View customView;
        protected boolean wrapInScrollView;
        protected CharSequence[] items;
        protected int itemsColor;
        protected boolean itemsColorSet;
        protected ListCallback listCallback;
        protected ListCallbackSingleChoice singleChoiceCallback;
        protected int selectedIndex = -1;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            return customView(LayoutInflater.from(context).inflate(layoutRes, null), wrapInScrollView);
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsColor(int color) {
            this.itemsColor = color;
            this.itemsColorSet = true;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            this.singleChoiceCallback = null;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.singleChoiceCallback = callback;
            this.listCallback = null;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface ListCallbackSingleChoice {
        /**
         * Returns true to accept the pick and close the dialog.
         */
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }
}
