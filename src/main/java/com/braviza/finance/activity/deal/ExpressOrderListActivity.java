/*
 * Shows the express-order history as a pull-to-refresh table, loading pages of the express order
 * type from TradeApi. initData enables pulling at both ends and requests the page held in page
 * with init set to true; ExpressOrderCallback receives each result. showOrders appends rows
 * without clearing them, so replacing the list needs clearOrderRows first, which keeps the header
 * row.
 */
package com.braviza.finance.activity.deal;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.braviza.finance.R;
import com.braviza.finance.api.TradeApi;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.data.request.tx.OrderListReq;
import com.braviza.finance.data.response.tx.OrderListResp;
import com.braviza.finance.util.DensityUtils;
import com.braviza.finance.view.ActionBar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 快速购买订单
 * 
 */
public class ExpressOrderListActivity extends BaseActivity {

    private ActionBar actionBar;

    PullToRefreshScrollView refreshView;
    private TableLayout orderTable;

    /**
     * The page number that loadPage sends; it starts at 1 and is package-visible, so other classes
     * in the package can change it before calling loadPage.
     */
    int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_list_express);

        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        actionBar = findView(R.id.action_bar);
        refreshView = findView(R.id.scroll_view);
        orderTable = findView(R.id.table);
    }

    private void initData() {
        actionBar.setTitle(R.string.deal_express_log);
        // Mode BOTH lets the view be pulled from the top and from the bottom.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);

        loadPage(true);
    }

    private void bindListeners() {
        actionBar.setLeftListener(new ExpressBackListener(this));
        refreshView.setOnRefreshListener(new ExpressRefreshListener(this));
    }

    /**
     * init is passed through to TradeApi.loadOrderList; initData passes true for the first load.
     */
    void loadPage(boolean init) {
        TradeApi.loadOrderList(this, OrderListReq.TYPE_EXPRESS, page, init,
                new ExpressOrderCallback(this));
    }

    /**
     * Appends one row per order after the existing rows; a null response, data or list adds
     * nothing.
     */
    void showOrders(OrderListResp response) {
        if (response != null && response.data != null && response.data.list != null) {
            for (OrderListResp.Order o : response.data.list) {
                addOrderRow(o);
            }
        }
    }

    /**
     * Null orders are skipped; the columns are status, locked CNY, price, sak number, cny_jine and
     * creation time, each 90dp wide.
     */
    private void addOrderRow(OrderListResp.Order order) {
        if (order == null) {
            return;
        }

        TableRow row = new TableRow(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int paddingH = DensityUtils.dp2px(this, 20);
        int paddingV = DensityUtils.dp2px(this, 10);
        row.setPadding(paddingH, paddingV, paddingH, paddingV);
        row.setBackgroundColor(Color.WHITE);

        int textColor;
        // Cancelled orders get the semi-transparent black text colour and others the
        // deal_history_sell colour.
        if (order.is_cancelled) {
            textColor = getResources().getColor(R.color.common_semi_trans_black);
        } else {
            textColor = getResources().getColor(R.color.deal_history_sell);
        }

        TableRow.LayoutParams params = new TableRow.LayoutParams(DensityUtils.dp2px(this, 90),
                TableLayout.LayoutParams.WRAP_CONTENT);

        row.addView(createCell(order.status, textColor), params);
        row.addView(createCell(order.cny_lock, textColor), params);
        row.addView(createCell(order.price, textColor), params);
        row.addView(createCell(order.sak_number, textColor), params);
        row.addView(createCell(order.cny_jine, textColor), params);

        Calendar time = Calendar.getInstance();
        // created is taken as seconds and multiplied by 1000L, so the millisecond value is
        // computed as a long.
        time.setTimeInMillis(order.created * 1000L);
        // The newline splits date and time over two lines, in the default locale and time zone.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");
        String timeTxt = format.format(time.getTime());

        row.addView(createCell(timeTxt, textColor), params);

        TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        int rowMargin = DensityUtils.dp2px(this, 1);
        rowParams.topMargin = rowMargin;

        orderTable.addView(row, rowParams);
    }

    private TextView createCell(String text, int textColor) {
        TextView cell = new TextView(this);
        cell.setText(text);
        cell.setTextColor(textColor);
        float textSize = 16;
        cell.setTextSize(textSize);

        return cell;
    }

    /**
     * Removes the data rows from the last child backward so the indexes of unvisited children stay
     * valid; the title_row header is kept, and every child must be a TableRow.
     */
    final void clearOrderRows() {
        for (int i = orderTable.getChildCount() - 1; i >= 0; i--) {
            TableRow row = (TableRow) orderTable.getChildAt(i);
            if (row.getId() != R.id.title_row) {
                // 保留标题
                orderTable.removeView(row);
            }
        }
    }
}
