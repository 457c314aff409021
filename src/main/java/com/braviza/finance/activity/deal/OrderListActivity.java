/*
 * Shows a paged table of buy or sell orders, chosen by the "isBuy" extra, and lets open ones be
 * cancelled. onCreate finds the views, picks optType and the title, then loads page 1. Each page
 * result goes through OrderListPageCallback, which clears the rows on page 1, appends them through
 * showOrders and increments page. A confirmed cancel ends in cancelOrder, which greys the row and
 * sets RESULT_OK for the caller.
 */
package com.braviza.finance.activity.deal;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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
import com.braviza.finance.view.PromptDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 买入/卖出订单
 * 
 */
public class OrderListActivity extends BaseActivity {

    private ActionBar actionBar;

    PullToRefreshScrollView refreshView;
    private TableLayout orderTable;

    /**
     * 1 lists the buy orders, 2 the sell orders.
     */
    private int optType;

    /**
     * The next page to request, starting at 1. OrderListPageCallback increments it after each
     * success, and OrderListRefreshListener resets it to 1 on pull down.
     */
    int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_list);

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
        if (getIntent().getBooleanExtra("isBuy", true)) {
            optType = OrderListReq.TYPE_BUY;
            actionBar.setTitle(R.string.deal_buy_log);
        } else {
            optType = OrderListReq.TYPE_SELL;
            actionBar.setTitle(R.string.deal_sell_log);
        }
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);

        loadPage(true);
    }

    private void bindListeners() {
        actionBar.setLeftListener(new DealBackListener(this));
        refreshView.setOnRefreshListener(new OrderListRefreshListener(this));
    }

    void loadPage(boolean init) {
        TradeApi.loadOrderList(this, optType, page, init,
                new OrderListPageCallback(this));
    }

    /**
     * Appends, so further pages add to the rows already shown; page 1 clears first.
     */
    void showOrders(OrderListResp response) {
        if (response != null && response.data != null && response.data.list != null) {
            for (OrderListResp.Order o : response.data.list) {
                addOrderRow(o);
            }
        }
    }

    /**
     * Same row as DealActivity's: the first cell is the cancel action, ids 10001 and 10002 mark
     * the cancel and status cells.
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

        // Cancelled orders use the same semi-transparent black that cancelOrder applies later, so
        // a row greyed on the spot matches one loaded as cancelled.
        int textColor;
        if (order.is_cancelled) {
            textColor = getResources().getColor(R.color.common_semi_trans_black);
        } else {
            textColor = getResources().getColor(R.color.deal_history_sell);
        }

        // Every cell is a fixed 90dp wide, so the seven cells of a row take 630dp plus 40dp of
        // horizontal padding.
        TableRow.LayoutParams params = new TableRow.LayoutParams(DensityUtils.dp2px(this, 90),
                TableLayout.LayoutParams.WRAP_CONTENT);

        TextView op;
        // Every row's first cell gets the order as its tag and the shared click listener, even
        // when it shows "-". OrderCancelClickListener then ignores taps on orders that cannot be
        // cancelled.
        if (order.can_cancel) {
            op = createCell(getString(R.string.deal_column_cancel), textColor);
        } else {
            op = createCell("-", textColor);
        }
        // cancelOrder finds the status cell by id 10002, so these ids must stay in step with it.
        op.setId(10001);
        op.setTag(order);
        op.setOnClickListener(cancelClickListener);
        row.addView(op, params);

        TextView status = createCell(order.status, textColor);
        status.setId(10002);
        row.addView(status, params);
        // 买单冻结人民币，卖单冻结SAK
        row.addView(createCell(order.opt_type == OrderListReq.TYPE_BUY ? order.cny_lock : order.sak_lock, textColor), params);
        row.addView(createCell(order.price, textColor), params);
        row.addView(createCell(order.sak_number, textColor), params);
        row.addView(createCell(order.cny_jine, textColor), params);

        Calendar time = Calendar.getInstance();
        // created is read as seconds. The long literal makes the product long, so 1500000000
        // becomes 1500000000000 ms with no int overflow.
        time.setTimeInMillis(order.created * 1000L);
        // The newline in the pattern puts the date and the time on two lines in one cell;
        // formatting uses the device's default time zone.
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

    final void clearOrderRows() {
        // Walks from the last child to the first, so removing a row does not shift the indexes
        // still to visit. Every child is cast to TableRow, and only the row with id title_row is
        // kept.
        for (int i = orderTable.getChildCount() - 1; i >= 0; i--) {
            TableRow row = (TableRow) orderTable.getChildAt(i);
            if (row.getId() != R.id.title_row) {
                // 保留标题
                orderTable.removeView(row);
            }
        }
    }

    /**
     * A single listener shared by every cancel cell. The field initializer runs at construction,
     * before onCreate adds any rows.
     */
    private View.OnClickListener cancelClickListener = new OrderCancelClickListener(this);

    /**
     * Marks the order cancelled and greys its row, then tells DealActivity to reload its list.
     */
    void cancelOrder(View view) {
        // Changes the order object in place, so a second tap on the same cell sees can_cancel as
        // false and opens no prompt.
        OrderListResp.Order order = (OrderListResp.Order) view.getTag();
        order.can_cancel = false;
        order.is_cancelled = true;
        ((TextView) view).setText("-");

        int cancelledColor = getResources().getColor(R.color.common_semi_trans_black);
        // The cell's parent is its row, so every cell in that row turns grey, and the status cell,
        // found by id 10002, gets the wait text.
        TableRow row = (TableRow) view.getParent();
        for (int j = 0; j < row.getChildCount(); j++) {
            TextView c = (TextView) row.getChildAt(j);
            c.setTextColor(cancelledColor);
            if (c.getId() == 10002) {
                // 状态
                c.setText(R.string.deal_status_wait);
            }
        }
        // Reports back to OpenOrderListListener, which started this screen with request code 1,
        // that an order was cancelled here.
        setResult(RESULT_OK);
    }

    void showCancelDialog(final Context context, final View cancel, final OrderListResp.Order order) {
        final PromptDialog dialog = new PromptDialog(context);
        dialog.setContent(context.getString(R.string.deal_cancel_query));

        dialog.setCancelText(context.getString(R.string.cancel));
        dialog.setCancelListener(new DealDismissListener(this, dialog));

        dialog.setSureText(context.getString(R.string.ok));
        dialog.setSureListener(new OrderCancelConfirmListener(this, dialog, order, cancel));

        dialog.show();
    }
}
