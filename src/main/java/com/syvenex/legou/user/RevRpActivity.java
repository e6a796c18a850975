/*
 * Lists the user's red packets for one month, either received or sent according to the direction
 * extra, under a header showing the month, a total amount and a count. onCreate sets the toolbar
 * title from the direction and allows only load-more on the refresh layout. It then calls
 * initAdapter, which builds the header and requests page 1 of the current month, and
 * showMonthPicker, which builds the picker that the header's month label opens. Picking a month
 * resets pageNum to 1 and replaces the list through its own callback. Load-more advances pageNum
 * and appends through this activity's onSuccess. Both paths send the same month, page and
 * direction to the list request.
 */
package com.syvenex.legou.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.payeasenet.service.sdk.R;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.RpBillBean;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.legou.adapter.BillAdapter;
import com.syvenex.legou.redpacket.RedPacketDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import p.a.y.e.a.s.e.net.ImageLoader;
import p.a.y.e.a.s.e.net.SessionManager;
import p.a.y.e.a.s.e.net.TimePickerBuilder;
import p.a.y.e.a.s.e.net.OnTimeSelectChangeListener;
import p.a.y.e.a.s.e.net.OnTimeSelectListener;
import p.a.y.e.a.s.e.net.TimePickerView;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class RevRpActivity extends UI implements HttpInterface, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {
    public SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter in initAdapter.
     */
    public List<RpBillBean.RowsDTO> rows = new ArrayList<>();
    public TimePickerView timePicker;
    /**
     * Month being shown, as yyyy-MM; every list request sends it, so load-more stays within the
     * picked month.
     */
    public String selectedMonth;
    public BillAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * 1-based page of the last request; it is reset to 1 on each month pick.
     */
    public int pageNum = 1;
    public Context context;
    public ImageView headImageView;
    public TextView monthView;
    public TextView titleView;
    public TextView totalAmountView;
    public TextView countView;
    /**
     * INCREASE or DECREASE; any other value leaves the toolbar title, the header title and the
     * count text unset.
     */
    public String direction;

    /**
     * Entry point: the direction string travels as an extra and is read back in onCreate.
     */
    public static void start(Context context, String direction) {
        Intent intent = new Intent(context, RevRpActivity.class);
        intent.putExtra("direction", direction);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rev_rp);
        // Kept so the load-more lambda and the picker callback can open the progress dialog on
        // this activity.
        context = this;
        // direction must be read before initAdapter, which uses it for the header text and the
        // first request.
        direction = getIntent().getStringExtra("direction");

        ToolBarOptions options = new NimToolBarOptions();
        if ("INCREASE".equals(direction)) {
            options.titleString = "收到的红包";
        } else if ("DECREASE".equals(direction)) {
            options.titleString = "发出的红包";
        }
        options.titleColor = R.color.white;
        options.backgrounpColor = R.color.transparent;
        options.navigateId = R.drawable.ic_back;
        setToolBar(R.id.toolbar, options);

        refreshLayout = findView(com.netease.nim.uikit.R.id.refreshLayout);
        // Pull-to-refresh and auto load-more are both off, so only an explicit pull at the bottom
        // asks for the next page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(layout -> {
            // pageNum is advanced before the request. onSuccess steps it back if the page comes
            // back empty, and onFailure if it fails, so the next pull asks for the same page again.
            pageNum += 1;
            DialogMaker.showProgressDialog(context, "");
            HttpClient.sendRpList(selectedMonth, pageNum, direction, RevRpActivity.this, 10089);
            // finishLoadMore is called right after sending, so the pull indicator stops before the
            // response arrives and the progress dialog covers the wait instead.
            refreshLayout.finishLoadMore();
        });
        // initAdapter sends the first request itself; showMonthPicker only builds the picker,
        // which is shown later on a click.
        initAdapter();
        showMonthPicker();
    }

    @Override
    public void onSuccess(int type, BaseResponseData data) {
        // The payload goes through the same JSON round trip as in the picker callback to become an
        // RpBillBean.
        RpBillBean dataBean = JSON.parseObject(JSON.toJSONString(data.getData()), RpBillBean.class);
        List<RpBillBean.TotalStatisticsDTO> totalStatistics = dataBean.getTotalStatistics();
        // Only the statistics entry whose direction matches this screen updates the header, and if
        // none matches the header keeps its previous values. sumAmount is divided by 100, so 1250
        // shows as 12.5元.
        for (int i = 0; i < totalStatistics.size(); i++) {
            if (totalStatistics.get(i).getDirection().equals(direction)) {
                totalAmountView.setText((totalStatistics.get(i).getSumAmount() / 100D) + "元");
                if ("INCREASE".equals(direction)) { //收到的红包
                    countView.setText("收到红包总数" + totalStatistics.get(i).getCount() + "个");
                } else if ("DECREASE".equals(direction)) {
                    countView.setText("发出红包总数" + totalStatistics.get(i).getCount() + "个");
                }
            }
        }

        // Non-empty pages are appended after the rows already shown.
        if (!dataBean.getRows().isEmpty()) {
            adapter.addData(dataBean.getRows());
        } else {
            // An empty first page clears the list, so a month with no packets shows only the
            // header.
            if (pageNum == 1) {
                //先清空数据，然后更新适配器
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }

            // An empty later page means the end was reached, and a toast says there is no more
            // data.
            if (pageNum > 1) {
                ToastHelper.showToast(RevRpActivity.this, "没有更多数据！");
                pageNum -= 1;
            }
        }
    }

    @Override
    public void onFailure(int type, String error) {
        DialogMaker.dismissProgressDialog();
        // A failed later page is asked for again on the next pull.
        if (pageNum > 1) {
            pageNum -= 1;
        }
    }

    @Override
    public void onComplete() {
        // Closes the dialog opened by the initial request or by a load-more pull.
        DialogMaker.dismissProgressDialog();
    }

    //选择年月
    public final void showMonthPicker() {
        // The picker range runs from January 2010 to the first day of the current month, so no
        // future month can be chosen.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, Calendar.JANUARY, 1);

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.DAY_OF_MONTH, 1);

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // selectedMonth is updated before the request, so later load-more pulls use the
                // newly picked month.
                selectedMonth = formatMonth(date);
                String[] yearMonth = selectedMonth.split("-");
                monthView.setText(yearMonth[0] + "年" + yearMonth[1] + "月");
                // Paging is reset, so the next load-more asks for page 2 of the new month.
                pageNum = 1;
                DialogMaker.showProgressDialog(context, "");
                // A separate callback is used here: its onSuccess replaces the whole list instead
                // of appending, and it never changes pageNum.
                HttpClient.sendRpList(selectedMonth, pageNum, direction, new HttpInterface() {
                    @Override
                    public void onSuccess(int type, BaseResponseData data) {
                        RpBillBean dataBean = JSON.parseObject(JSON.toJSONString(data.getData()), RpBillBean.class);
                        List<RpBillBean.TotalStatisticsDTO> totalStatistics = dataBean.getTotalStatistics();
                        for (int i = 0; i < totalStatistics.size(); i++) {
                            if (totalStatistics.get(i).getDirection().equals(direction)) {
                                totalAmountView.setText((totalStatistics.get(i).getSumAmount() / 100D) + "元");
                                if ("INCREASE".equals(direction)) { //收到的红包
                                    countView.setText("收到红包总数" + totalStatistics.get(i).getCount() + "个");
                                } else if ("DECREASE".equals(direction)) {
                                    countView.setText("发出红包总数" + totalStatistics.get(i).getCount() + "个");
                                }
                            }
                        }

                        // setList replaces the rows, dropping those of the previous month.
                        adapter.setList(dataBean.getRows());
                    }

                    @Override
                    public void onFailure(int type, String error) {
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        DialogMaker.dismissProgressDialog();
                    }
                }, 10089);
            }
        });
        timePickerBuilder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        });

        // Only the year and month wheels are shown.
        timePickerBuilder.setType(new boolean[]{true, true, false, false, false, false});
        timePickerBuilder.setDate(selectedDate);
        // selectedDate serves as both the initial selection and the upper bound of the range.
        timePickerBuilder.setRangDate(startDate, selectedDate);
        timePickerBuilder.isDialog(true);
        timePickerBuilder.addOnCancelClickListener(new MonthPickerCancelClickListener(this));

        timePickerBuilder.setItemVisibleCount(5);
        timePickerBuilder.setLineSpacingMultiplier(2.0f);
        timePickerBuilder.isAlphaGradient(true);

        timePicker = timePickerBuilder.build();

        // When the picker has a dialog, its container is stretched to full width and pinned to the
        // bottom with no side margins.
        Dialog dialog = timePicker.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            // The window is checked for null before the slide animation, bottom gravity and a 0.3
            // background dim are set.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Formats as yyyy-MM; callers split the result on '-' to get the year and month for the label.
     */
    public final String formatMonth(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        return formatter.format(date);
    }

    //初始化适配器
    public final void initAdapter() {
        // The adapter wraps rows, the same list that onSuccess appends to through addData.
        adapter = new BillAdapter(R.layout.item_bill, rows);
        recyclerView = findView(R.id.rv_my_bill);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The header is inflated without a parent and holds the avatar, month label, title, total
        // and count views that both success callbacks update.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_head_rp, null);
        headImageView = headView.findViewById(R.id.iv_head_icon);
        monthView = headView.findViewById(R.id.tv_show_month);
        titleView = headView.findViewById(R.id.tv_face_value);
        totalAmountView = headView.findViewById(R.id.tv_total_amount);
        countView = headView.findViewById(R.id.tv_number);
        ImageLoader.with(this).load(SessionManager.getInstance().getHeadImage()).into(headImageView);
        if ("INCREASE".equals(direction)) { //收到的红包
            titleView.setText(SessionManager.getInstance().getUsername() + "共收到");
        } else if ("DECREASE".equals(direction)) {
            titleView.setText(SessionManager.getInstance().getUsername() + "共发出");
        }

        // The first month shown is the current one, which matches the picker's default selection.
        selectedMonth = formatMonth(new Date());
        String[] yearMonth = selectedMonth.split("-");
        monthView.setText(yearMonth[0] + "年" + yearMonth[1] + "月");
        // timePicker is built afterwards by showMonthPicker; the lambda reads it only on a click,
        // by which time it exists.
        monthView.setOnClickListener(v -> timePicker.show());
        adapter.addHeaderView(headView);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // The first request for page 1 uses this activity as the callback, so an empty result
        // clears the list and any rows are appended to the empty list.
        DialogMaker.showProgressDialog(this, "");
        HttpClient.sendRpList(selectedMonth, pageNum, direction, this, 10089);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Opens the detail screen for the clicked row, passing its serial number, its request id
        // and false as the last argument.
        RedPacketDetailActivity.start(RevRpActivity.this, this.adapter.getData().get(position).getSerialNumber(), this.adapter.getData().get(position).getRequestId(), false);
    }
}
