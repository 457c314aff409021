/*
 * Shows pay log entries as rows of a table inside a scroll view that refreshes from either end.
 * The first page is requested on create with clear set. The page field, addRow and clearRows are
 * package-visible, so listeners and callbacks can page through the log and rebuild the table.
 */
package com.braviza.finance.activity.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.braviza.finance.R;
import com.braviza.finance.api.SakApi;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.util.DensityUtils;
import com.braviza.finance.view.ActionBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TransferDetailActivity extends BaseActivity {
  private ActionBar actionBar;
  PullToRefreshScrollView scrollView;
  private TableLayout table;

  /**
   * Page index sent with each log request, starting at 1. loadDetails reads it but never changes
   * it.
   */
  int page = 1;

  @Override public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_transfer_detail);

    initViews();
    initData();
    bindListeners();
  }

  private void initViews() {
    actionBar = findView(R.id.action_bar);
    scrollView = findView(R.id.scroll_view);
    table = findView(R.id.table);
  }

  private void initData() {
    actionBar.setTitle(R.string.transfer_detail_2);
    scrollView.setMode(PullToRefreshBase.Mode.BOTH);
    loadDetails(true);
  }

  private void bindListeners() {
    actionBar.setLeftListener(new TransferDetailBackListener(this));
    scrollView.setOnRefreshListener(new TransferDetailRefreshListener(this));
  }

  /**
   * Builds one white row of six 90dp cells: time, income/outcome label, pay amount, rate, SAK
   * amount and target. All cells use the buy color for income and the sell color otherwise. A 1dp
   * top margin separates the rows.
   */
  final void addRow(boolean isIncome, long time, String payAmount, String rate,
      String sakAmount, String target) {
    TableRow row = new TableRow(this);
    row.setGravity(Gravity.CENTER_VERTICAL);
    int paddingH = DensityUtils.dp2px(this, 20);
    int paddingV = DensityUtils.dp2px(this, 10);
    row.setPadding(paddingH, paddingV, paddingH, paddingV);
    row.setBackgroundColor(Color.WHITE);
    int color = 0;
    if (isIncome) {
      color = getResources().getColor(R.color.deal_history_buy);
    } else {
      color = getResources().getColor(R.color.deal_history_sell);
    }
    final int cellWidth = DensityUtils.dp2px(this, 90);
    TableRow.LayoutParams cellParams = new TableRow.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);
    // Formats the millisecond time as a date and a time on two lines within the cell, in the
    // device's default time zone.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");
    row.addView(createCell(sdf.format(calendar.getTime()), color), cellParams);
    if (isIncome) {
      row.addView(createCell(getString(R.string.transfer_income), color), cellParams);
    } else {
      row.addView(createCell(getString(R.string.transfer_outcome), color), cellParams);
    }
    row.addView(createCell(payAmount, color), cellParams);
    row.addView(createCell(rate, color), cellParams);
    row.addView(createCell(sakAmount, color), cellParams);
    row.addView(createCell(target, color), cellParams);

    TableLayout.LayoutParams rowParams =
        new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    rowParams.topMargin = DensityUtils.dp2px(this, 1);
    table.addView(row, rowParams);
  }

  /**
   * Walks the children from the last one down so that removals do not shift indices still to
   * visit. The row whose id is title_row is kept, and every child is cast to TableRow.
   */
  final void clearRows() {
    for (int i = table.getChildCount() - 1; i >= 0; i--) {
      TableRow row = (TableRow) table.getChildAt(i);
      if (row.getId() != R.id.title_row) {
        table.removeView(row);
      }
    }
  }

  private TextView createCell(String summary, int color) {
    TextView tv = new TextView(this);
    tv.setText(summary);
    tv.setTextColor(color);
    tv.setTextSize(16);
    return tv;
  }

  void loadDetails(boolean clear) {
    // Requests 20 entries for the current page and passes clear through to the API call.
    SakApi.getPayLog(this, page, 20, clear, new PayLogCallback(this));
  }
}
