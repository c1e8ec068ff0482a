/*
 * Settings page listing the user key mappings (UserFangkongAction rows) stored for one
 * FangkongType protocol. onClick opens the page, reads the saved protocol and loads its rows;
 * picking another protocol in the row switches the list. reloadData queries the database on
 * AppExecutor and refills ActionAdapter on the main thread. Choosing this page's own entry opens
 * SFKStudyAdd for the current protocol and reloads after it saves, and a long press deletes a row
 * once confirmed. Row labels come from keyName and actionMap.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.app.SignatureChecker;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;
import com.torlarex.carlauncher.mini.ex.keymap.ActionType;
import com.torlarex.carlauncher.mini.ex.keys.MediaKeyController;
import com.torlarex.carlauncher.mini.ex.protocol2.CoagentKeyProtocol;
import com.torlarex.carlauncher.mini.ex.protocol2.McuKeyProtocol;
import com.torlarex.carlauncher.mini.ex.protocol2.NwdKeyProtocol;
import com.torlarex.carlauncher.mini.ex.protocol2.SpdKeyProtocol;
import com.torlarex.carlauncher.mini.ex.protocol2.XflKeyProtocol;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.UserFangkongActionDao;
import com.torlarex.carlauncher.mini.repertory.db.entiy.UserFangkongAction;
import com.torlarex.carlauncher.mini.repertory.web.qqmusic.AppCheck13;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ListSelectView;
import com.torlarex.carlauncher.mini.view.base.BaseAdapterEx;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

@SuppressLint("ViewConstructor")
public class SFKStudy extends SetPageView implements AdapterView.OnItemLongClickListener, View.OnClickListener {

    @BindView(R.id.sv_fk_type)
    SetView sv_fk_type;

    /**
     * Protocol whose mappings are listed; set in onClick from the saved choice or by the row
     * picker, and used both in the query and for the add page.
     */
    private FangkongType fkType;
    private ActionAdapter adapter;
    /**
     * ActionType by id, built once in initView so the adapter can turn a stored action id into a
     * label.
     */
    private SparseArray<ActionType> actionMap;

    public SFKStudy(SetActivity activity) {
        super(activity);
    }

    @Override
    public String getSummary() {
        return "添加";
    }

    @Override
    public boolean hasSubOptions() {
        return true;
    }

    /**
     * Instead of selecting, this opens the add page for the current fkType and always returns
     * false. The subclass wraps the add page's isSelectable, which does the save, so that a
     * successful save reloads this list.
     */
    @Override
    public boolean isSelectable() {
        getActivity().showSetView(new SFKStudyAdd(getActivity(), fkType) {
            @Override
            public boolean isSelectable() {
                boolean ok = super.isSelectable();

                if (ok) {
                    reloadData();
                }

                return ok;
            }
        });
        return false;
    }

    /**
     * The loading indicator is hidden only in the main-thread callback, after the adapter is
     * refilled. The query filters by fkType's id and the adapter contents are replaced, not
     * merged.
     */
    public void reloadData() {
        getActivity().showLoading("数据加载中");
        AppExecutor.getInstance().execute(() -> {
            List<UserFangkongAction> list = DbManage.self().getAll(UserFangkongAction.class, UserFangkongActionDao.Properties.FangkongType.eq(fkType.getId()));

            AppExecutor.getInstance().postToMain(() -> {
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
                getActivity().hideLoading();
            });
        });
    }

    /**
     * fkType has to be set before reloadData, since the query reads it.
     */
    @Override
    public void onClick(View v) {
        getActivity().showSetView(this);
        fkType = FangkongType.loadSelected();
        sv_fk_type.setSummary(fkType.getName());
        reloadData();
    }


    /**
     * The item is fetched by the long-pressed position before removal. The deletion and list
     * refresh run on the main thread, then the database removal runs on the executor. Returning false
     * leaves the long press unconsumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE).setTitleText("警告").setContentText("是确认删除这个配置?").setCancelText("取消").setConfirmText("确认").setConfirmClickListener(sDialog -> {
            sDialog.dismissWithAnimation();

            UserFangkongAction item = adapter.getItem(position);
            adapter.removeItem(position);
            adapter.notifyDataSetInvalidated();

            AppExecutor.getInstance().execute(() -> {
                DbManage.self().delete(item);
            });

        }).show();

        return false;
    }

    @Override
    protected int getContent() {
        return R.layout.set_page_view_f_k_study;
    }

    @Override
    protected void initView() {
        SignatureChecker.verifySignature();

        // SparseArray.put replaces, so if two ActionType values shared an id the later one in
        // values() would win.
        actionMap = new SparseArray<>();
        for (ActionType type : ActionType.values()) {
            actionMap.put(type.getId(), type);
        }
        ListView listView = findViewById(R.id.list_view);
        listView.setOnItemLongClickListener(this);
        adapter = new ActionAdapter(getActivity());
        listView.setAdapter(adapter);

        // Picking here changes only the fkType field and the list and saves nothing; onClick reads
        // the saved choice again next time.
        sv_fk_type.setOnClickListener(new ListSelectView<FangkongType>(getActivity(), "选择一个方控协议") {
            @Override
            public Collection<FangkongType> getAll() {
                return Arrays.asList(FangkongType.values());
            }

            @Override
            public boolean onSelected(FangkongType fangkongType) {
                SFKStudy.this.sv_fk_type.setSummary(fangkongType.getName());
                fkType = fangkongType;
                reloadData();

                return true;
            }

            @Override
            public FangkongType getCurr() {
                return fkType;
            }
        });
        AppCheck13.check();

    }

    @Override
    public String getName() {
        return "方控自定义";
    }

    /**
     * Each protocol has its own key enum, scanned in order for the first key whose id equals
     * keyCode. The result stays "error" when no key matches or the protocol is none of the six
     * cases, for example NONE, or CA_1 with a code no McuKey has.
     */
    public String keyName(FangkongType fkType, int keyCode) {
        String name = "error";
        switch (fkType) {
            case CA_1:
                for (McuKeyProtocol.McuKey key : McuKeyProtocol.McuKey.values()) {
                    if (key.getId() == keyCode) {
                        name = key.getName();
                        break;
                    }
                }
                break;
            case CA_2:
                for (CoagentKeyProtocol.CoagentKey key : CoagentKeyProtocol.CoagentKey.values()) {
                    if (key.getId() == keyCode) {
                        name = key.getName();
                        break;
                    }
                }
                break;
            case JL_1:
                for (SpdKeyProtocol.SpdKey key : SpdKeyProtocol.SpdKey.values()) {
                    if (key.getId() == keyCode) {
                        name = key.getName();
                        break;
                    }
                }
                break;
            case XFL_1:
                for (XflKeyProtocol.XflKey key : XflKeyProtocol.XflKey.values()) {
                    if (key.getId() == keyCode) {
                        name = key.getName();
                        break;
                    }
                }
                break;
            case CQ_1:
                for (MediaKeyController.MediaKeyCode key : MediaKeyController.MediaKeyCode.values()) {
                    if (key.getId() == keyCode) {
                        name = key.getName();
                        break;
                    }
                }
                break;

            case NWD1:
                for (NwdKeyProtocol.NwdKey key : NwdKeyProtocol.NwdKey.values()) {
                    if (key.getId() == keyCode) {
                        name = key.getName();
                        break;
                    }
                }
                break;
        }


        return name;
    }

    /**
     * Rows are the UserFangkongAction items held in BaseAdapterEx's items list.
     */
    class ActionAdapter extends BaseAdapterEx<UserFangkongAction> {

        ActionAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.action_item, parent, false);
            }
            UserFangkongAction item = items.get(position);
            // The tag holds the item last drawn into this row, so an equal item skips the label
            // lookups; this depends on UserFangkongAction.equals.
            if (!item.equals(convertView.getTag())) {
                TextView textView = convertView.findViewById(R.id.text);
                // The protocol comes from the row's stored id, not from the page's fkType.
                String keyCodeName = keyName(FangkongType.fromId(item.getFangkongType()), item.getKeyCode());

                textView.setText(keyCodeName);

                textView = convertView.findViewById(R.id.text2);

                String actionName;
                // The action is shown as "group:name", or a fallback text when its id is not in
                // actionMap.
                ActionType actionType = actionMap.get(item.getAction());
                if (actionType != null) {
                    actionName = actionType.getGroup().getName() + ":" + actionType.getName();
                } else {
                    actionName = "错误";
                }
                textView.setText(actionName);
                convertView.setTag(item);
            }

            return convertView;
        }
    }
}
