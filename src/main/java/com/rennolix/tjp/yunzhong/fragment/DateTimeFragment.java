/*
 * Month calendar picker: it lists every day of the displayed month in a seven-column grid and lets
 * the user move by month or year. Arguments supply the title, a starting time, a compare flag
 * passed to the adapter, and whether to preselect the starting day. A tapped day's yyyy-MM-dd
 * string becomes the adapter's time tag. Confirming hands that string to the host YzDateActivity.
 * onFragmentCreate must run first to capture the arguments and host; the grid is built in
 * onFragmentActivityCreated and only when arguments exist.
 */
package com.rennolix.tjp.yunzhong.fragment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.yunzhong.activity.YzDateActivity;
import com.rennolix.tjp.yunzhong.adapter.WeekTimeAdapter;
import com.rennolix.tjp.yunzhong.model.WeekDay;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateTimeFragment extends BaseProjectFragment {
    /**
     * Argument keys: title text, starting time in milliseconds, adapter compare flag and preselect
     * flag.
     */
    public static final String TITLE = "title";
    public static final String TIME = "time";
    public static final String TIME_COMPARE_TO = "timeCompareTo";
    public static final String IS_SHOW_TAG_TIME = "isShowTagTime";

    private TextView titleTv, lastMonthBtn, nextMonthBtn, monthTv;
    private ImageButton lastYearBtn, nextYearBtn;
    private RecyclerView recyclerView;
    private Bundle bundle;
    private String titleStr;
    private Calendar calendar;
    private WeekTimeAdapter weekTimeAdapter;
    private Button cancelBtn, sureBtn;
    private Date currentDate, liveDate;
    /**
     * Day pattern used for each day's timeString and for the preselected tag, so tags from taps
     * and from arguments compare equal.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    private boolean timeCompareTo, isShowTagTime;
    /**
     * Only runs after initWeekDayView has created weekTimeAdapter, since the adapter is what
     * invokes it.
     */
    private WeekTimeAdapter.ConnectCallback callback = new WeekTimeAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, WeekDay model) {
            weekTimeAdapter.setTimeTag(model.getTimeString());
        }
    };
    /**
     * Pattern with hours and minutes, used in verifyTime to parse the tag into liveDate; a
     * ParseException is only printed.
     */
    private SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private YzDateActivity activity;

    @Override
    public void onFragmentCreate() {
        bundle = getArguments();
        // Assumes the host is a YzDateActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (YzDateActivity) getActivity();
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.date_time_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        titleTv = view.findViewById(R.id.titleTv);
        lastMonthBtn = view.findViewById(R.id.lastMonthBtn);
        nextMonthBtn = view.findViewById(R.id.nextMonthBtn);
        lastYearBtn = view.findViewById(R.id.lastYearBtn);
        nextYearBtn = view.findViewById(R.id.nextYearBtn);
        monthTv = view.findViewById(R.id.monthTv);
        recyclerView = view.findViewById(R.id.recyclerView);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        sureBtn = view.findViewById(R.id.sureBtn);
    }

    @Override
    public void setFragmentListener() {
        lastMonthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastMonth();
            }
        });
        nextMonthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextMonth();

            }
        });
        lastYearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastYear();
            }
        });
        nextYearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextYear();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyTime();
            }
        });
    }

    @Override
    public void post() {
    }

    @Override
    public void post(Object o) {
    }

    @Override
    public void onFragmentActivityCreated() {
        // Without arguments neither the title nor the day grid is set up.
        if (null != bundle) {
            initTitleView();
            initDate();
        }
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    private void initTitleView() {
        // "选择时间" is the fallback title; titleStr is also used in the prompt shown when no day is
        // chosen.
        titleStr = bundle.getString(TITLE, "选择时间");
        titleTv.setText(titleStr);
    }

    private void initDate() {
        // A missing TIME reads as 0, which setTimeView replaces with the current time.
        long time = bundle.getLong(TIME);
        timeCompareTo = bundle.getBoolean(TIME_COMPARE_TO, false);
        setTimeView(time);
        showTagTime();
    }

    /**
     * The tag is taken from the TIME value only when showing it is requested and a time was given.
     */
    private void showTagTime() {
        isShowTagTime = bundle.getBoolean(IS_SHOW_TAG_TIME, false);
        if (null != weekTimeAdapter && isShowTagTime && bundle.getLong(TIME) > 0) {
            // The millisecond long is passed to DateFormat.format as a Number and is printed with
            // the yyyy-MM-dd pattern.
            weekTimeAdapter.setTimeTag(formatter.format(bundle.getLong(TIME)));
        }
    }

    @SuppressLint("SetTextI18n")
    private void setTimeView(long time) {
        // A zero or negative time means "now".
        if (time <= 0) {
            time = System.currentTimeMillis();
        }
        //实例化一个日历的对象
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        //获取年月日时分秒
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so +1 is added for display; a MONTH of 2 is shown as 3月.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        monthTv.setText(year + "年" + month + "月");
        List<WeekDay> list = getWeekDay(time);
        initWeekDayView(list);
    }

    @SuppressLint("SimpleDateFormat")
    private List<WeekDay> getWeekDay(long time) {
        Calendar tempCalendar;
        List<WeekDay> weekDays = new ArrayList<>();
        // startDay is the first day of the month, so the list runs from the 1st to month end.
        int startDay = calendar.getActualMinimum(Calendar.DATE);
        int endDay = calendar.getActualMaximum(Calendar.DATE);

        // endDay iterations starting at the month's first day; a 30-day month gives days 1 to 30.
        // Each day starts from the same instant and only DATE is changed, so it keeps that
        // instant's time of day.
        for (int i = 0; i < endDay; i++) {
            tempCalendar = Calendar.getInstance();
            tempCalendar.setTimeInMillis(time);
            tempCalendar.set(Calendar.DATE, startDay + i);
            WeekDay weekDay = new WeekDay();
            weekDay.setWeek(tempCalendar.getDisplayName(
                    Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.CHINA
            ));
            // Two-digit day of the month, for example "05".
            weekDay.setDay(new SimpleDateFormat(("dd")).format(tempCalendar.getTime()));
            weekDay.setTime(tempCalendar.getTime().getTime());
            weekDay.setTimeString(formatter.format(tempCalendar.getTime()));
            weekDays.add(weekDay);
        }
        return weekDays;
    }

    private void initWeekDayView(List<WeekDay> list) {
        // The first call creates the adapter and a vertical seven-column grid; later calls swap in
        // the new month's list and redraw everything.
        if (null == weekTimeAdapter) {
            weekTimeAdapter = new WeekTimeAdapter(getActivity(), list, timeCompareTo, callback);
            GridLayoutManager mgr = new GridLayoutManager(getActivity(), 7);
            mgr.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(mgr);
            recyclerView.setItemViewCacheSize(10);
            recyclerView.setAdapter(weekTimeAdapter);
        } else {
            weekTimeAdapter.setModels(list);
            weekTimeAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The null guard covers clicks before initDate has set calendar, for example when there were
     * no arguments.
     */
    private void lastYear() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        //减一年
        calendar.add(Calendar.YEAR, -1);
        setTimeView(calendar.getTime().getTime());
    }

    private void nextYear() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        //加一年
        calendar.add(Calendar.YEAR, 1);
        setTimeView(calendar.getTime().getTime());
    }

    private void nextMonth() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        //加一个月
        calendar.add(Calendar.MONTH, 1);
        setTimeView(calendar.getTime().getTime());
    }

    private void lastMonth() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        //计算月分
        calendar.add(Calendar.MONTH, -1);
        setTimeView(calendar.getTime().getTime());
    }

    private void nextWeek() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        //加一个周
        calendar.add(Calendar.DATE, 7);
        setTimeView(calendar.getTime().getTime());
    }

    private void lastWeek() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        //计算周分
        calendar.add(Calendar.DATE, -7);
        setTimeView(calendar.getTime().getTime());
    }

    private void verifyTime() {
        // An empty tag shows a prompt built from titleStr and leaves the picker open.
        if (null != weekTimeAdapter && TextUtils.isEmpty(weekTimeAdapter.getTimeTag())) {
            showToast("请选择" + titleStr);
            return;
        }
        String time = weekTimeAdapter.getTimeTag();
        try {
            liveDate = formatter2.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The chosen yyyy-MM-dd string goes to the host, and this fragment does not close itself
        // in that branch. finishActivity is called only when the host reference is null.
        if (null != activity) {
            activity.setDateTime(time);
        } else {
            finishActivity();
        }
    }

    /**
     * Uses reflection to set NumberPicker's private selection divider to a black drawable and its
     * height field to 3. The search matches fields by name; if a field is not found, that part
     * leaves the picker unchanged. Any errors are printed.
     */
    private void setNumberPickerDividerColor(NumberPicker picker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(getResources().getColor(R.color.black)));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }

        }

        Field[] pickerFields2 = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields2) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }


}
