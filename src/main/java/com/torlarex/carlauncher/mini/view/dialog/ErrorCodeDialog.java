/*
 * Shows vehicle fault codes, each with a Chinese description, in a dialog whose title can count
 * down seconds. setUiBeforShow first rebuilds the code-to-description table through
 * loadErrorMessages. It then turns errorCodes into one "code：description" line per entry in
 * tv_msg, or dismisses the dialog when there are no codes. Separately, a main-thread EventBus
 * handler decrements countdown on each CountdownEvent and rewrites the title. The two paths share
 * no state besides the dialog itself; the table is rebuilt whenever the UI is prepared.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.annotation.SuppressLint;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.StringUtil;
import com.torlarex.carlauncher.mini.ex.api.time.event.CountdownEvent;
import com.torlarex.carlauncher.mini.util.ScreenUtil;
import com.torlarex.carlauncher.mini.view.base.BaseDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ErrorCodeDialog extends BaseDialog {

    /**
     * Injected by ButterKnife from the dialog's view; it must be bound before setUiBeforShow sets
     * its spacing and text.
     */
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    /**
     * Maps a code string to its description; exact, case-sensitive keys, so "p0301" finds nothing.
     * Cleared and refilled by each loadErrorMessages call, so it reflects only the current table.
     */
    private Map<String, String> errorMessages = new HashMap<>();

    /**
     * Restricted to subclasses and this package; both base-dialog arguments are passed as null.
     */
    protected ErrorCodeDialog() {
        super(null, null);
    }

    /**
     * Both array entries name the same dialog_error_code layout.
     */
    @Override
    protected int[] getLayoutIds() {
        return new int[]{R.layout.dialog_error_code, R.layout.dialog_error_code};
    }

    /**
     * Seconds left in the title countdown; while it is 0 or negative, onEvent leaves the title
     * alone.
     */
    private int countdown;
    /**
     * Codes to list, shown in array order with duplicates repeated; null or zero length makes
     * setUiBeforShow dismiss instead of filling the text.
     */
    private String[] errorCodes;

    // Counts down the auto-close seconds shown in the title
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(CountdownEvent event) {
        // Only positive values count down, so extra events after reaching zero change nothing.
        // Trace from 3: the title shows 2, then 1, then the plain title without the seconds
        // suffix. Later events are ignored. Reaching zero only restores the title; this handler
        // does not close the dialog.
        if (countdown > 0) {
            countdown--;
            if (countdown == 0) {
                setTitleText("发现故障码");
            } else {
                setTitleText("发现故障码(" + countdown + "秒后关闭)");
            }
        }
    }

    /**
     * Reloads the table first because the lookup below reads errorMessages. Lines are joined with
     * "\n", and each uses a full-width colon. Example: {"P0301", "X9"} gives "P0301：第1缸曾经失火"
     * followed by "X9：未知故障~~".
     */
    @Override
    public void setUiBeforShow() {
        loadErrorMessages();
        if (errorCodes != null && errorCodes.length > 0) {
            String msg = "";
            for (String code : errorCodes) {
                // A code missing from the table yields null from get. That value, or any entry
                // StringUtil.isEmpty reports as empty, is replaced by the unknown-fault text
                // below.
                String dis = errorMessages.get(code);
                if (StringUtil.isEmpty(dis)) {
                    dis = "未知故障~~";
                }
                // Decides whether a newline separator is needed. It works because every appended
                // line contains at least the colon, so msg is non-empty after the first code, even
                // when that code is an empty string.
                if (StringUtil.isNotEmpty(msg)) {
                    msg = msg + "\n" + code + "：" + dis;
                } else {
                    msg = code + "：" + dis;
                }
            }
            // Adds extra line spacing in pixels proportional to ScreenUtil.getScreenSize(),
            // keeping the line multiplier at 1; a value of 1000 would add 15 px between lines.
            tv_msg.setLineSpacing(ScreenUtil.getScreenSize() * 0.015f, 1f);
            tv_msg.setText(msg);
        } else {
            // With nothing to show, the dialog closes instead of displaying an empty message;
            // tv_msg is left untouched.
            dismiss();
        }
    }

    /**
     * Builds the whole table in a local map and copies it into errorMessages in one putAll, after
     * clearing the field so no earlier entries survive. Keys are OBD-II powertrain trouble codes,
     * "P0" plus three digits. Gaps in the numbering, such as P0127–P0129, P0298–P0299 and
     * P0313–P0319, are absent and fall back to the unknown-fault text.
     */
    private void loadErrorMessages() {
        errorMessages.clear();
        Map<String, String> m = new HashMap<>();

        // P01xx entries cover fuel and air metering sensors: airflow, intake pressure and
        // temperature, coolant temperature, throttle position, oxygen sensors, fuel trim, fuel
        // temperature and pressure.
        m.put("P0100", "空气流量计线路不良");
        m.put("P0101", "空气流量计线路不良");
        m.put("P0102", "空气流量计线路输入电压太低");
        m.put("P0103", "空气流量计线路输入电压太高");
        m.put("P0104", "空气流量计线路间歇故障");
        m.put("P0105", "进气压力感知器线路不良");
        m.put("P0106", "进气压力感知器线路不良");
        m.put("P0107", "进气压力感知器输入电压太低");
        m.put("P0108", "进气压力感知器输入电压太高");
        m.put("P0109", "进气温度感知器线路不良或进气压力感知器线路间歇不良");
        m.put("P0110", "进气温度感知器线路间歇性不良");
        m.put("P0111", "进气温度感知器线路不良");
        m.put("P0112", "进气温度感知器线路电压太低");
        m.put("P0113", "进气温度感知器线路输入电压太高");
        m.put("P0114", "进气温度感知器线路间歇故障");
        m.put("P0115", "引擎水温感知器线路不良");
        m.put("P0116", "引擎水温感器不良");
        m.put("P0117", "引擎水温感知器电压太低");
        m.put("P0118", "引擎水温感知器电压太高");
        m.put("P0119", "引擎水温感知器线路间歇故障");
        m.put("P0120", "节气门位置感知器线路不良");
        m.put("P0121", "节气门位置感知器不良");
        m.put("P0122", "节气门位置感知器信号电压太低");
        m.put("P0123", "节气门位置感知器信号电压太高");
        m.put("P0124", "节气门位置感知器线路间歇故障");
        m.put("P0125", "水温感知器感测进入闭环回路控制时间太长");
        m.put("P0126", "引擎水温感知器电压值不稳定");
        // In these descriptions, bank B1 is written as the right side and B2 as the left, as the
        // P0170–P0175 entries show.
        m.put("P0130", "右侧前氧感知器线路（02 B1-S1）");
        m.put("P0131", "右侧前氧感知器信号低（02 B1-S1）");
        m.put("P0132", "右侧前氧感知器信号高（02 B1-S1）");
        m.put("P0133", "右侧前氧感知器反应太慢（02 B1-S1）");
        m.put("P0134", "右侧前氧感知器反应次数太少或无作用（02 B1-S1）");
        m.put("P0135", "右侧前氧感知器加热线路不良（02 B1-S1）");
        m.put("P0136", "右侧后气感器线路（02 B1-S1）");
        m.put("P0137", "右侧后氧感知器信号低（02 B1-S1）");
        m.put("P0138", "右侧后氧感知器信号高（02 B1-S1）");
        m.put("P0139", "右侧后氧感知器反应太慢（02 B1-S1）");
        m.put("P0140", "右侧后氧感知器反应次数太少或无作用（02 B1-S1）");
        m.put("P0141", "右侧后氧感知器加热线路故障（02 B1-S1）");
        m.put("P0142", "含氧感知器线路故障（02 B1-S1）");
        m.put("P0143", "含氧感知器电压太低（02 B1-S1）");
        m.put("P0144", "含氧感知器电压太高（02 B1-S1）");
        m.put("P0145", "含氧感知器反应太慢（02 B1-S1）");
        m.put("P0146", "含氧感知器无作用反数太少（02 B1-S1）");
        m.put("P0147", "含氧感知器加热线路不良（02 B1-S1）");
        m.put("P0150", "左侧前氧感知器线路（02 B1-S1）");
        m.put("P0151", "左侧前氧感知器信号低（02 B1-S1）");
        m.put("P0152", "左侧前氧感知器信号高（02 B1-S1）");
        m.put("P0153", "左侧前氧感知器反应太慢（02 B1-S1）");
        m.put("P0154", "左侧前氧感知器反应次数太少（02 B1-S1）");
        m.put("P0155", "左侧前氧感知器加热线路不良（02 B1-S1）");
        m.put("P0156", "左测后氧感知器线路不良（02 B1-S1）");
        m.put("P0157", "左侧后氧感知器电压太低（02 B1-S1）");
        m.put("P0158", "左侧后氧感知器电压太高（02 B1-S1）");
        m.put("P0159", "左侧后氧感知器反应太慢（02 B1-S1）");
        m.put("P0160", "左侧后氧感知器反应次数太少或无作用（02 B1-S1）");
        m.put("P0161", "左侧后氧感知器加热线路不良（02 B1-S1）");
        m.put("P0162", "含氧感知器线路不良（02 B1-S1）");
        m.put("P0163", "含氧感知器电压太低（02 B1-S1）");
        m.put("P0164", "含氧感知器电压太高（02 B1-S1）");
        m.put("P0165", "含氧感知器反应太慢（02 B1-S1）");
        m.put("P0166", "含氧感知器扫应次数太少或无作用于（02 B1-S1）");
        m.put("P0167", "右侧燃油加热线路不良（02 B1-S1）");
        m.put("P0170", "右侧燃油修正不良（B1）");
        m.put("P0171", "右侧混合比太稀（B1）");
        m.put("P0172", "右侧混合比太浓（B1）");
        m.put("P0173", "左侧燃油修正失效");
        m.put("P0174", "左侧混合比太稀（B2）");
        m.put("P0175", "左侧混合比太浓（B2）");
        m.put("P0176", "燃料含水量感知器线路故障");
        m.put("P0177", "燃料含水量感知器故障");
        m.put("P0178", "燃料含水量感知器线路电压太低");
        m.put("P0179", "燃料含水量感知器线路电压太高");
        m.put("P0180", "燃油温度感知器A线路失效");
        m.put("P0181", "燃油温度感知器A故障");
        m.put("P0182", "燃料温度感知器A线路电压太低");
        m.put("P0183", "燃料温度感知器A线路电压太高");
        m.put("P0184", "燃油温度感知器A线路间歇故障");
        m.put("P0185", "燃油温度感知器B线路失效");
        m.put("P0186", "燃油温度感知器B故障");
        m.put("P0187", "燃料温度感知器B线路电压太低");
        m.put("P0188", "燃料温度感知器B线路电压太高");
        m.put("P0189", "燃油温度感知器B线路间歇故障");
        m.put("P0190", "燃油压力感知器线路失效");
        m.put("P0191", "燃油压力感知器故障");
        m.put("P0192", "燃油压力感知器线路电压太低");
        m.put("P0193", "燃油压力感知器线路电压太高");
        m.put("P0194", "燃油压力感知器线路间歇故障");
        m.put("P0195", "引擎机油温度感知器故障");
        m.put("P0196", "引擎机油温度感知器不良");
        m.put("P0197", "引擎机油温度感知器线路电压太低");
        m.put("P0198", "引擎机油温度感知器线路电压太高");
        m.put("P0199", "引擎机油温度感知器线路间歇故障");
        // P0201–P0212 carry the cylinder number in their last two digits: P0207 is cylinder 7's
        // injector circuit.
        m.put("P0200", "喷油嘴控制线路故障");
        m.put("P0201", "第1缸喷油嘴控制线路失效");
        m.put("P0202", "第2缸喷油嘴控制线路失效");
        m.put("P0203", "第3缸喷油嘴控制线路失效");
        m.put("P0204", "第4缸喷油嘴控制线路失效");
        m.put("P0205", "第5缸喷油嘴控制线路失效");
        m.put("P0206", "第6缸喷油嘴控制线路失效");
        m.put("P0207", "第7缸喷油嘴控制线路失效");
        m.put("P0208", "第8缸喷油嘴控制线路失效");
        m.put("P0209", "第9缸喷油嘴控制线路失效");
        m.put("P0210", "第10缸喷油嘴控制线路失效");
        m.put("P0211", "第11缸喷油嘴控制线路失效");
        m.put("P0212", "第12缸喷油嘴控制线路失效");
        m.put("P0213", "1号冷启动喷油嘴控制线路不良");
        m.put("P0214", "2号冷启动喷油嘴控制线路不良");
        m.put("P0215", "引擎限速断油电磁阀控制线路失效");
        m.put("P0216", "喷油正时控制线路失效");
        m.put("P0217", "引擎处于过热状态");
        m.put("P0218", "变速箱处于过热状态");
        m.put("P0219", "引擎转速超过设定值");
        m.put("P0220", "节气门感知器或节气门开关B线路故障或汽油泵继电器控制线路不良");
        m.put("P0221", "节气门感知器或节气门开关B故障");
        m.put("P0222", "节气门感知器或节气门开关B信号电压太低");
        m.put("P0223", "节气门感知器或节气门开关B信号电压太高");
        m.put("P0224", "节气门感知器或节气门开关B线路间歇故障");
        m.put("P0225", "节气门感知器或节气门开关C线路失效");
        m.put("P0226", "节气门感知器或节气门开关C故障");
        m.put("P0227", "节气门感知器或节气门开关C信号电压太低");
        m.put("P0228", "节气门感知器或节气门开关C信号电压太高");
        m.put("P0229", "节气门感知器或节气门开关C线路间歇故障");
        m.put("P0230", "汽油泵初级线路电压太低");
        m.put("P0231", "汽油泵次数线路电压太低");
        m.put("P0232", "汽油泵次数线路电压太高");
        m.put("P0233", "汽油泵次数线路间歇故障");
        m.put("P0234", "引擎增压系统故障");
        m.put("P0235", "涡轮增压器压力感知器A线路失效");
        m.put("P0236", "涡轮增压器压力感知器A线路故障");
        m.put("P0237", "涡轮增压器压力感知器A信号太低");
        m.put("P0238", "涡轮增压器压力感知器A信号太高");
        m.put("P0239", "涡轮增压器压力感知器B线路失效");
        m.put("P0240", "涡轮增压器压力感知器B故障");
        m.put("P0241", "涡轮增压器压力感知器B信号太低");
        m.put("P0242", "涡轮增压器压力感知器B信号太高");
        m.put("P0243", "涡轮增压排气控制电磁阀A控制线路失效");
        m.put("P0244", "涡轮增压排气控制电磁阀A故障");
        m.put("P0245", "涡轮增压排气控制电磁阀A信号电压太低");
        m.put("P0246", "涡轮增压排气控制电磁阀A信号电压太高");
        m.put("P0247", "涡轮增压排气控制电磁阀B控制线路失效");
        m.put("P0248", "涡轮增压排气控制电磁阀B故障");
        m.put("P0249", "涡轮增压排气控制电磁阀B信号电压太低");
        m.put("P0250", "涡轮增压排气控制电磁阀B信号电压太高");
        // Diesel injection pump entries come in two groups of five: P0251–P0255 for group A,
        // P0256–P0260 for group B.
        m.put("P0251", "柴油引擎A组喷射泵凸轮或转子失效");
        m.put("P0252", "柴油引擎A组喷射泵凸轮或转子电压值不正确");
        m.put("P0253", "柴油引擎A组喷射泵凸轮或转子电压太低");
        m.put("P0254", "柴油引擎A组喷射泵凸轮或转子电压太高");
        m.put("P0255", "柴油引擎A组喷射泵凸轮或转子间歇故障");
        m.put("P0256", "柴油引擎B组喷射泵凸轮或转子失效");
        m.put("P0257", "柴油引擎B组喷射泵凸轮或转子电压值不正确");
        m.put("P0258", "柴油引擎B组喷射泵凸轮或转子电压太低");
        m.put("P0259", "柴油引擎B组喷射泵凸轮或转子电压太高");
        m.put("P0260", "柴油引擎B组喷射泵凸轮或转子间歇故障");
        // Turbo pressure sensors A and B, then wastegate solenoids A and B, each take four
        // consecutive codes starting at P0235.
        m.put("P0261", "第1缸喷油嘴线路电压太低");
        m.put("P0262", "第1缸喷油嘴线路电压太高");
        m.put("P0263", "第1缸运转时动力不平衡");
        m.put("P0264", "第2缸喷油嘴线路电压太低");
        m.put("P0265", "第2缸喷油嘴线路电压太高");
        m.put("P0266", "第2缸运转时动力不平衡");
        m.put("P0267", "第3缸喷油嘴线路电压太低");
        m.put("P0268", "第3缸喷油嘴线路电压太高");
        m.put("P0269", "第3缸运转时动力不平衡");
        m.put("P0270", "第4缸喷油嘴线路电压太低");
        m.put("P0271", "第4缸喷油嘴线路电压太高");
        m.put("P0272", "第4缸运转时动力不平衡");
        m.put("P0273", "第5缸喷油嘴线路电压太低");
        m.put("P0274", "第5缸喷油嘴线路电压太高");
        m.put("P0275", "第5缸运转时动力不平衡");
        m.put("P0276", "第6缸喷油嘴线路电压太低");
        m.put("P0277", "第6缸喷油嘴线路电压太高");
        m.put("P0278", "第6缸运转时动力不平衡");
        m.put("P0279", "第7缸喷油嘴线路电压太低");
        m.put("P0280", "第7缸喷油嘴线路电压太高");
        m.put("P0281", "第7缸运转时动力不平衡");
        m.put("P0282", "第8缸喷油嘴线路电压太低");
        m.put("P0283", "第8缸喷油嘴线路电压太高");
        m.put("P0284", "第8缸运转时动力不平衡");
        m.put("P0285", "第9缸喷油嘴线路电压太低");
        m.put("P0286", "第9缸喷油嘴线路电压太高");
        // Three codes per cylinder from here to P0296: cylinder n starts at P0261 + 3·(n−1) for
        // low voltage, then +1 for high voltage and +2 for power imbalance. For cylinder 4, 261 +
        // 9 = 270, so P0270, P0271 and P0272 are its entries.
        m.put("P0287", "第9缸运转时动力不平衡");
        m.put("P0288", "第10缸喷油嘴线路电压太低");
        m.put("P0289", "第10缸喷油嘴线路电压太高");
        m.put("P0290", "第10缸运转时动力不平衡");
        m.put("P0291", "第11缸喷油嘴线路电压太低");
        m.put("P0292", "第11缸喷油嘴线路电压太高");
        m.put("P0293", "第11缸运转时动力不平衡");
        m.put("P0294", "第12缸喷油嘴线路电压太低");
        m.put("P0295", "第12缸喷油嘴线路电压太高");
        m.put("P0296", "第12缸运转时动力不平衡");
        m.put("P0297", "进气温度信号一直没有变化");
        // P03xx entries cover ignition and misfire. P0300 is misfire in multiple cylinders, and
        // P0301–P0312 name cylinders 1–12 by their last two digits.
        m.put("P0300", "引擎曾经有多缸失火现象");
        m.put("P0301", "第1缸曾经失火");
        m.put("P0302", "第2缸曾经失火");
        m.put("P0303", "第3缸曾经失火");
        m.put("P0304", "第4缸曾经失火");
        m.put("P0305", "第5缸曾经失火");
        m.put("P0306", "第6缸曾经失火");
        m.put("P0307", "第7缸曾经失火");
        m.put("P0308", "第8缸曾经失火");
        m.put("P0309", "第9缸曾经失火");
        m.put("P0310", "第10缸曾经失火");
        m.put("P0311", "第11缸曾经失火");
        m.put("P0312", "第12缸曾经失火");
        m.put("P0320", "引擎转速信号线路（分电盘点火系统）");
        m.put("P0321", "引擎转速信号线路电压值不正确（分电盘点火系统）");
        m.put("P0322", "引擎转速信号中断（分电盘点火系统）");
        m.put("P0323", "引擎转速信号间歇（分电盘点火系统）");
        m.put("P0325", "1号爆震感知器线路");
        m.put("P0326", "1号爆震感知器故障");
        m.put("P0327", "1号爆震感知器信号电压太低");
        m.put("P0328", "1号爆震感知器信号电压太高");
        m.put("P0329", "1号爆震感知器线路间歇故障");
        m.put("P0330", "2号爆震感知器线路失效");
        m.put("P0331", "2号爆震感知器电压值不正确");
        m.put("P0332", "2号爆震感知器电压太低");
        m.put("P0333", "2号爆震感知器电压太高");
        m.put("P0334", "2号爆震感知器间歇故障");
        m.put("P0335", "曲轴位置感知器A线路失效");
        m.put("P0336", "曲轴位置感知器A电压值不正确");
        m.put("P0337", "曲轴位置感知器A线路电压太低");
        m.put("P0338", "曲轴位置感知器A线路电压太高");
        m.put("P0339", "曲轴位置感知器A线路间歇故障");
        m.put("P0340", "凸轮轴位置感知器线路失效");
        m.put("P0341", "凸轮轴位置感知器电压值不正确");
        m.put("P0342", "凸轮轴位置感知器线路电压太低");
        m.put("P0343", "凸轮轴位置感知器线路电压太高");
        m.put("P0344", "凸轮轴位置感知器线路间歇故障");
        m.put("P0350", "点火线圈一次/二次线路失效");
        // Coil letters follow the code: P0351 is coil A and each next code the next letter, up to
        // P0362 for coil L.
        m.put("P0351", "点火线圈A一次/二次线路失效");
        m.put("P0352", "点火线圈B一次/二次线路失效");
        m.put("P0353", "点火线圈C一次/二次线路失效");
        m.put("P0354", "点火线圈D一次/二次线路失效");
        m.put("P0355", "点火线圈E一次/二次线路失效");
        m.put("P0356", "点火线圈F一次/二次线路失效");
        m.put("P0357", "点火线圈G一次/二次线路失效");
        m.put("P0358", "点火线圈H一次/二次线路失效");
        m.put("P0359", "点火线圈I一次/二次线路失效");
        m.put("P0360", "点火线圈J一次/二次线路失效");
        m.put("P0361", "点火线圈K一次/二次线路失效");
        m.put("P0362", "点火线圈L一次/二次线路失效");
        m.put("P0370", "点火正时高参考信号A失效");
        m.put("P0371", "点火正时高参考信号A接收太多脉冲");
        m.put("P0372", "点火正时高参考信号A接收太少脉冲");
        m.put("P0373", "点火正时高参考信号A间歇性不稳定");
        m.put("P0374", "点火正时高参考信号A信号中断");
        m.put("P0375", "点火正时高参考信号B失效");
        m.put("P0376", "点火正时高参考信号B接收太多脉冲");
        m.put("P0377", "点火正时高参考信号B接收太少脉冲");
        m.put("P0378", "点火正时高参考信号B间歇性不稳定");
        m.put("P0379", "点火正时高参考信号B信号中断");
        m.put("P0380", "预热塞A线路失效");
        m.put("P0381", "预热塞指示灯线路失效");
        m.put("P0382", "EGR废气再循环系统故障");
        m.put("P0385", "曲轴位置感知器B线路失效");
        m.put("P0386", "曲轴位置感知器B电压值不正确");
        m.put("P0387", "曲轴位置感知器B线路电压太低");
        m.put("P0388", "曲轴位置感知器B线路电压太高");
        m.put("P0389", "曲轴位置感知器线路间歇故障");
        m.put("P0390", "正时皮带打滑或有跳齿现象");
        m.put("P0391", "第1组高压线圈低压线路不良");
        m.put("P0392", "第2组高压线圈线路不良");
        m.put("P0393", "第3组高压线圈线路不良");
        m.put("P0394", "第4组高压线圈线路不良");
        m.put("P0395", "第5组高压线圈线路不良");
        m.put("P0396", "第6组高压线圈线路不良");
        // P04xx entries cover auxiliary emission controls: EGR, secondary air, catalysts,
        // evaporative system, fuel level, exhaust pressure and cooling fans.
        m.put("P0400", "EGR废气再循环系统流量控制失效");
        m.put("P0401", "EGR废气再循环系统流量控制太低（阻塞）");
        m.put("P0402", "EGR废气再循环系统流量控制太大（泄露）");
        m.put("P0403", "EGR废气再循环电磁阀线路不良");
        m.put("P0404", "EGR废气再循环电磁阀线路电压值不正确");
        m.put("P0405", "EGR废气再循环感知器A电压太低");
        m.put("P0406", "EGR废气再循环感知器A电压太高");
        m.put("P0407", "EGR废气再循环感知器B电压太低");
        m.put("P0408", "EGR废气再循环感知器B电压太高");
        m.put("P0410", "二次空气喷射系统失效");
        m.put("P0411", "二次空气喷射系统流量值不正确");
        m.put("P0412", "二次空气喷射系统流量电磁阀A线路失效");
        m.put("P0413", "二次空气喷射系统流量电磁阀A线路断路");
        m.put("P0414", "二次空气喷射系统流量电磁阀A线路短路");
        m.put("P0415", "二次空气喷射系统流量电磁阀B线路失效");
        m.put("P0416", "二次空气喷射系统流量电磁阀B线路断路");
        m.put("P0417", "二次空气喷射系统流量电磁阀B线路短路或EGR温度感知器讯号电压太低");
        m.put("P0418", "EGR温度感知器讯号电压太高或二次空气喷射继电器A线路故障");
        m.put("P0419", "二次空气喷射继电器B线路故障");
        m.put("P0420", "右侧触媒系统净化效能太低（B1）");
        m.put("P0421", "右侧触媒系统净化效能太低（B1）暖车时）");
        m.put("P0422", "右侧主触媒系统净化效能太低（B1）");
        m.put("P0423", "右侧触媒转换器达温度时净化效能降低（B1）");
        m.put("P0424", "右侧触媒转换器工作温度太低（B1）");
        m.put("P0430", "左侧触媒系统净化效能低于净化范围（B2）");
        m.put("P0431", "暖车时左侧触媒转换器净华效能降低（B2）");
        m.put("P0432", "左侧主触媒转换器净化效能低（B2）");
        m.put("P0433", "左侧触媒转换器效能太低（B2）");
        m.put("P0434", "左侧触媒转换器工作温度太低（B2）");
        m.put("P0440", "燃油蒸气控制系统不良或燃油蒸气系统侦测出少量泄漏");
        m.put("P0441", "燃油蒸气控制系统油气流量值不正确或无油气流动");
        m.put("P0442", "燃油蒸气控制系统检测出少量油气泄漏");
        m.put("P0443", "碳罐控制电磁阀线路失效");
        m.put("P0444", "燃油蒸气控制系统碳罐电磁阀线路断路");
        m.put("P0445", "燃油蒸气控制系统碳罐电磁阀线路短路");
        m.put("P0446", "燃油蒸气控制系统通风电磁阀线路故障");
        m.put("P0447", "燃油蒸气控制系统通风电磁阀线路断路");
        m.put("P0448", "燃油蒸气控制系统通风电磁阀线路短路");
        m.put("P0449", "燃油蒸气控制系统通风电磁阀线路故障");
        m.put("P0450", "燃油蒸气控制系统压力感知器线路不良");
        m.put("P0451", "燃油蒸气控制系统压力感知器电压值不正确");
        m.put("P0452", "燃油蒸气控制系统压力感知器电压太低");
        m.put("P0453", "燃油蒸气控制系统压力感知器电压太高");
        m.put("P0454", "燃油蒸气控制系统压力感知器间歇故障");
        m.put("P0455", "燃油蒸气控制系统的检测出大量泄漏");
        m.put("P0460", "燃油油量感知器线路故障");
        m.put("P0461", "燃油油量感知器线路电压值不正确");
        m.put("P0462", "燃油油量感知器线路电压太低");
        m.put("P0463", "燃油油量感知器线路电压太高");
        m.put("P0464", "燃油油量感知器线路间歇故障");
        m.put("P0465", "燃油蒸气流量感知器线路失效");
        m.put("P0466", "燃油蒸气流量感知器电压值不正确");
        m.put("P0467", "燃油蒸气流量传感器电压太低");
        m.put("P0468", "燃油蒸气流量传感器电压太高");
        m.put("P0469", "燃油蒸气流量感知器间歇故障");
        m.put("P0470", "排气压力感知器线路故障");
        m.put("P0471", "排气压力感知器电压值不正确");
        m.put("P0472", "排气压力感知器电压太低");
        m.put("P0473", "排气压力感知器电压太高");
        m.put("P0474", "排气压力感知器间歇故障");
        m.put("P0475", "排气压力控制阀失效");
        m.put("P0476", "排气压力控制阀电压值不正确");
        m.put("P0477", "排气压力控制阀电压太低");
        m.put("P0478", "扰气压力控制阀电压太高");
        m.put("P0479", "排气压力控制阀间歇故障");
        m.put("P0480", "1号冷却风扇控制线路故障");
        m.put("P0481", "2号冷却风扇控制线路故障");
        m.put("P0482", "3号冷却风扇控制线路故障");
        m.put("P0483", "冷却风扇控制自检故障");
        m.put("P0484", "冷却风扇工作电流过大");
        m.put("P0485", "冷却风扇电源或搭铁线路故障");
        m.put("P0498", "动力转向压力开关信号不良");
        m.put("P0499", "P/N开关信号不良");
        // P05xx entries cover vehicle speed, idle control, oil pressure, A/C refrigerant, power
        // steering pressure, battery voltage and cruise control signals.
        m.put("P0500", "车速感知器线路失效");
        m.put("P0501", "车速感知器线路电压值不正确");
        m.put("P0502", "车速感知器电压太低");
        m.put("P0503", "车速感知器线路间歇性故障或电压太高");
        m.put("P0505", "怠速控制系统故障");
        m.put("P0506", "引擎怠速低于设定值");
        m.put("P0507", "引擎怠速高于设定值");
        m.put("P0510", "节气门感知器怠速开关线路失效");
        m.put("P0520", "引擎机油压力/开关线路故障");
        m.put("P0521", "引擎机油压力/开关故障");
        m.put("P0522", "引擎机油压力/开关信号过低");
        m.put("P0523", "引擎机油压力/开关信号过高");
        m.put("P0530", "A/C冷媒压力感知器线路失效");
        m.put("P0531", "A/C冷媒压力感知器线路电压值不正确或冷媒量不足");
        m.put("P0532", "A/C冷媒压力感知器线路电压太低");
        m.put("P0533", "A/C冷媒压力感知器线路电压太高");
        m.put("P0534", "冷气系统有冷媒泄漏");
        m.put("P0550", "动力转向油压感知器线路失效");
        m.put("P0551", "动力转向油压感知器线路电压值不正确");
        m.put("P0552", "动力转向油压感知器线路电压太低");
        m.put("P0553", "动力转向油压感知器线路电压太高");
        m.put("P0554", "动力转向油压感知器线路间歇故障");
        m.put("P0560", "电瓶电压太高或太低");
        m.put("P0561", "电瓶电压不稳定");
        m.put("P0562", "电瓶电压太低");
        m.put("P0563", "电瓶电压太高");
        m.put("P0565", "定速控制系统作用信号不良");
        m.put("P0566", "定速控制系统取消信号不良");
        m.put("P0567", "定速控制系统恢复作用信号不良");
        m.put("P0568", "定速控制系统设定信号不良");
        m.put("P0569", "定速控制系统滑行信号不良");
        m.put("P0570", "定速控制系统加速信号不良");
        m.put("P0571", "定速控制系统刹车开关A线路故障");
        m.put("P0572", "定速控制系统刹车开关A线路电压太低");
        m.put("P0573", "定速控制系统刹车开关A线路电压太高");
        m.put("P0574", "定速控制系统线路失效");
        m.put("P0575", "定速控制系统线路失效");
        m.put("P0576", "定速控制系统线路失效");
        m.put("P0577", "定速控制系统线路失效");
        m.put("P0578", "定速控制系统刹车开关线路失效");
        m.put("P0579", "定速控制系统刹车开关线路电压太低");
        m.put("P0580", "定速控制系统刹车开关线路电压太高");
        // P06xx entries cover the control computer and its outputs: memory faults, generator
        // control, the malfunction lamp and output signals.
        m.put("P0600", "PCM电脑序列资料传输失效");
        m.put("P0601", "ECM电脑记忆体失效或EPROM不良");
        m.put("P0602", "ECM电脑控制模组程式错误码或ECM电脑记忆程式未设定");
        m.put("P0603", "ECM电脑非挥发性记忆体失效或ECM电脑活性存取记忆体失效或ECM电脑记忆体重新设定（电源曾经中断）");
        m.put("P0604", "ECM电脑RAM失效");
        m.put("P0605", "ECM电脑唯读记忆体失效或ECM电脑EEPROM失效");
        m.put("P0606", "ECM电脑内部印刷线路接点断路或ECM电脑程式处理错误或微处理器不良");
        m.put("P0608", "控制电脑输出车速信号A线路故障");
        m.put("P0609", "控制电脑输出车速信号B线路故障");
        m.put("P0620", "发电机控制线路故障");
        m.put("P0621", "发电机充电指示灯L控制线路故障");
        m.put("P0622", "发电机磁场控制线路故障");
        m.put("P0650", "故障指示灯控制线路故障");
        m.put("P0654", "引擎转速输出信号线路故障");
        m.put("P0655", "引擎HOT-LAMP输出线路故障");
        m.put("P0656", "燃油油量信号输出线路故障");
        // P07xx and P08xx entries cover the transmission: range, temperature and shaft speed
        // sensors, gear ratios, torque converter clutch and shift solenoids.
        m.put("P0700", "变速箱控制系统故障");
        m.put("P0701", "变速箱电脑控制系统电压不正确");
        m.put("P0702", "变速箱控制系统电路故障");
        m.put("P0703", "扭力变换接合器输入线路不良或扭力变换接合器TCC刹车开关线路失效");
        m.put("P0704", "空档开关线路失效");
        m.put("P0705", "变速箱档位感知器线路失效");
        m.put("P0706", "变速箱档位感知器电压值不正确");
        m.put("P0707", "变速箱档位感知器线路电压太低");
        m.put("P0708", "变速箱档位感知器线路电压太高");
        m.put("P0709", "变速箱档位感知器线路间歇故障");
        m.put("P0710", "变速箱油温感知器线路失效");
        m.put("P0711", "变速箱油温感知器线路电压值不正确");
        m.put("P0712", "变速箱油温感知器线路电压太低");
        m.put("P0713", "变速箱油温感知器线路电压太高");
        m.put("P0714", "变速箱油温感知器线路间歇故障");
        m.put("P0715", "变速箱输入轴转速感知器线路故障");
        m.put("P0716", "变速箱输入轴转速感知器线路电压值不正确");
        m.put("P0717", "变速箱输入轴转速感知器信号中断");
        m.put("P0718", "变速箱输入轴转速感知器间歇故障");
        m.put("P0719", "扭力变换接合器/刹车开关B电压太低");
        m.put("P0720", "变速箱输出轴转速感知器线路失效");
        m.put("P0721", "变速箱输出轴转速感知器故障");
        m.put("P0722", "变速箱输出轴转速感知器信号中断");
        m.put("P0723", "变速箱输出轴转速感知器间歇故障");
        m.put("P0724", "扭力变换接合器/刹车开关B电压太高");
        m.put("P0725", "引擎转速感知器线路失效");
        m.put("P0726", "引擎转速感知器线路电压值不正确");
        m.put("P0727", "引擎转速感知器没有讯号输出");
        m.put("P0728", "引擎转速感知器线路间歇故障");
        m.put("P0730", "变速箱齿轮比或档位不正确");
        m.put("P0731", "变速箱1档齿轮比不正确");
        m.put("P0732", "变速箱2档齿轮比不正确");
        m.put("P0733", "变速箱3档齿轮比不正确");
        m.put("P0734", "变速箱4档齿轮比不正确");
        m.put("P0735", "变速箱5档齿轮比不正确");
        m.put("P0736", "变速箱倒档齿轮比不正确");
        m.put("P0740", "扭力变换接合器电磁阀控制线路失效");
        m.put("P0741", "扭力变换接合器电磁阀控制线路故障或扭力变换离合器卡住常开位置");
        m.put("P0742", "扭力变换离合器卡住接合位置");
        m.put("P0743", "扭力变换接合器电磁阀控制线路短路或断路");
        m.put("P0744", "扭力变换接合器电磁阀控制线路间歇故障");
        m.put("P0745", "变速箱压力控制电磁阀失效");
        m.put("P0746", "变速箱压力控制电磁阀故障或卡住在全关位置");
        m.put("P0747", "变速箱压力控制电磁阀卡在全开位置");
        m.put("P0748", "变速箱压力电磁阀线路故障");
        m.put("P0749", "变速箱压力控制电磁阀间歇故障");
        // Shift solenoids A–E each take five codes: solenoid k, counting A as 0, starts at P0750 +
        // 5k. Solenoid C therefore starts at P0760, and its codes run through P0764.
        m.put("P0750", "换档电磁阀A失效");
        m.put("P0751", "换档电磁阀A工作不良或卡在全关位置");
        m.put("P0752", "换档电磁阀A卡在全开位置");
        m.put("P0753", "换档电磁阀A短路或断路");
        m.put("P0754", "换档电磁阀A间歇故障");
        m.put("P0755", "换档电磁阀B失效");
        m.put("P0756", "换档电磁阀B工作不良或卡在全关位置");
        m.put("P0757", "换档电磁阀B卡在全开位置");
        m.put("P0758", "换档电磁阀B短路或断路");
        m.put("P0759", "换档电磁阀B间歇故障");
        m.put("P0760", "换档电磁阀C失效");
        m.put("P0761", "换档电磁阀C工作不良或卡在全关位置");
        m.put("P0762", "换档电磁阀C卡在全开位置");
        m.put("P0763", "换档电磁阀C短路或断路");
        m.put("P0764", "换档电磁阀C间歇故障");
        m.put("P0765", "换档电磁阀D失效");
        m.put("P0766", "换档电磁阀D工作不良或卡在全关位置");
        m.put("P0767", "换档电磁阀D卡在全开位置");
        m.put("P0768", "换档电磁阀D短路或断路");
        m.put("P0769", "换档电磁阀D间歇故障");
        m.put("P0770", "换档电磁阀E失效");
        m.put("P0771", "换档电磁阀E工作不良或卡在全关位置");
        m.put("P0772", "换档电磁阀E卡在全开位置");
        m.put("P0773", "换档电磁阀E短路或断路");
        m.put("P0774", "换档电磁阀E间歇故障");
        m.put("P0780", "变速箱无法换档");
        m.put("P0781", "1-2档无法换档");
        m.put("P0782", "2-3档无法换档");
        m.put("P0783", "3-4档无法换档");
        m.put("P0784", "4-5档无法换档");
        m.put("P0785", "换档正时控制电磁阀失效");
        m.put("P0786", "换档正时控制电磁阀工作不良");
        m.put("P0787", "换档正时控制电磁阀电压太低");
        m.put("P0788", "换档正时控制电磁阀电压太高");
        m.put("P0789", "换档正时控制电磁阀间歇故障");
        m.put("P0790", "档位切换开关线路失效");
        // P08xx entries cover reverse inhibit and 1–4 upshift control.
        m.put("P0801", "倒档抑制控制线路故障");
        m.put("P0803", "1档升4档电磁阀失效");
        m.put("P0804", "1档升4档指示灯控制线路故障");

        // The field is only filled once the local map is complete, so lookups after this call see
        // the whole table; a key put twice would keep its later value.
        errorMessages.putAll(m);
    }

}
