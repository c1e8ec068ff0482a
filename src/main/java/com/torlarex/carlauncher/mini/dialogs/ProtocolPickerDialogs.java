/*
 * Shows single-choice dialogs for picking the music, navigation or FM protocol. Each public method
 * passes its enum values, the currently saved value and a title to showProtocolPicker. It wraps
 * the caller's callback so that a new choice is saved and the matching controller refreshed before
 * the caller is told.
 */
package com.torlarex.carlauncher.mini.dialogs;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.ex.fm.ControllerHub;
import com.torlarex.carlauncher.mini.ex.music.MusicController;
import com.torlarex.carlauncher.mini.ex.music.MusicAppType;
import com.torlarex.carlauncher.mini.ex.navigation.NavigationManager;
import com.torlarex.carlauncher.mini.ex.navigation.NavType;
import com.torlarex.carlauncher.mini.ex.fm.FmType;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;
import com.torlarex.libs.materialdialogs.MaterialDialog;

public class ProtocolPickerDialogs {

  /**
   * Receives the chosen item. The public pickers accept a null callback; showProtocolPicker does
   * not.
   */
  public interface SelectCallback<T extends NamedItem> {
    void onSelected(T selected);
  }

  public static void showMusicProtocolPicker(Activity activity, SelectCallback<MusicAppType> callback) {
    showProtocolPicker(activity,
        selected -> {
          MusicAppType.saveToSettings(selected);
          MusicController.getInstance().refreshProtocol();
          if (callback != null) callback.onSelected(selected);
        },
        MusicAppType.values(), MusicAppType.getCurrent(), "选择音乐协议");
  }

  public static void showNavProtocolPicker(Activity activity, SelectCallback<NavType> callback) {
    showProtocolPicker(activity,
        selected -> {
          NavType.saveToSettings(selected);
          NavigationManager.getInstance().refreshProtocol();
          if (callback != null) callback.onSelected(selected);
        },
        NavType.values(), NavType.loadFromSettings(), "选择导航协议");
  }

  public static void showFmProtocolPicker(Activity activity, SelectCallback<FmType> callback) {
    showProtocolPicker(activity,
        selected -> {
          FmType.save(selected);
          ControllerHub.getInstance().initController();
          if (callback != null) callback.onSelected(selected);
        },
        FmType.values(), FmType.loadSaved(), "选择FM协议");
  }

  /**
   * Builds item names in array order and preselects the entry equal to defaultItem, falling back
   * to index 0 when none matches. defaultItem must not be null because equals is called on it.
   */
  static <T extends NamedItem> void showProtocolPicker(Activity activity,
                                                        SelectCallback<T> callback,
                                                        T[] values, T defaultItem, String choiceTitle) {
    String[] names = new String[values.length];
    int defIndex = 0;
    int lastIndex = 0;
    for (T value : values) {
      names[lastIndex] = value.getName();
      if (defaultItem.equals(value)) {
        defIndex = lastIndex;
      }
      ++lastIndex;
    }

    new MaterialDialog.Builder(activity)
        .title(choiceTitle)
        .items(names)
        .itemsColor(ContextCompat.getColor(activity, R.color.dialog_widget_color))
        .itemsCallbackSingleChoice(defIndex, (dialog, itemView, position, text) -> {
          // Picking the item that is already current calls nothing, so no save or refresh happens.
          // Returning true lets the dialog accept the choice.
          if (!values[position].equals(defaultItem)) {
            callback.onSelected(values[position]);
          }
          return true;
        })
        .show();
  }

}
