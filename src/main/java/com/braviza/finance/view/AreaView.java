/*
 * Draws an area chart of item rates over dates from a list of KLineResp items. setDataSource
 * copies the items, clears both paths and derives the row count, start time and days per column.
 * onDraw first calls buildPaths, which fills in the chart size, column width and row height, then
 * draws the grid, the labels, the filled area with its line, and the end-point circle. These four
 * values are computed only in buildPaths, so the drawing steps depend on it running first. Path
 * coordinates are relative to the chart's top-left corner, and each draw step translates the
 * canvas by the padding and axis sizes before drawing.
 */
package com.braviza.finance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.braviza.finance.data.response.tx.KLineResp;
import com.braviza.finance.util.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 面积图
 */
public class AreaView extends View {

    // 内边距
    private int basePadding = 10;
    /**
     * Padding values are in pixels, converted from dp in init or setPadding.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    // Y轴宽度
    private int yAxisWidth;
    private int yAxisWidthDp = 20;
    // X轴高度
    private int xAxisHeight;
    private int xAxisHeightDp = 20;
    // 图表的宽度和高度
    private int chartWidth;
    private int chartHeight;
    // 列距和行距
    private float columnWidth;
    private float rowHeight;
    // 一天的毫秒数
    private long msPerDay = 24 * 60 * 60 * 1000;
    // 每列代表的天数
    private float daysPerColumn;
    // 默认建议列数和行数(可能会根据实际数据自行调整)
    private int defaultColumns = 8;
    private int defaultRows = 5;
    // 实际列数和行数
    private int columns = defaultColumns;
    private int rows = defaultRows;
    // 结束点坐标和起始点
    private float firstX = 0;
    private float firstY = 0;
    private float lastX = 0;
    private float lastY = 0;

    // 画笔
    private Paint gridPaint;
    private Paint labelPaint;
    private Paint linePaint;
    private Paint areaPaint;
    private Paint pointPaint;
    // 路径
    private Path linePath;
    private Path areaPath;

    // 日期格式化工具
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
    private Calendar calendar = Calendar.getInstance();
    
 	// 存放数据
    private List<KLineResp.Item> data = new ArrayList<>();

    // 开始时间
    private long startTime;
    // 结束时间
    private long endTime;

    public AreaView(Context context) {
        super(context);
        init();
    }

    public AreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Converts the dp defaults to pixels and builds the paints and paths once, so onDraw allocates
     * no paints.
     */
    private void init() {
        // 计算内外边距
        paddingLeft = DensityUtils.dp2px(getContext(), basePadding);
        paddingTop = DensityUtils.dp2px(getContext(), basePadding);
        paddingRight = DensityUtils.dp2px(getContext(), basePadding);
        paddingBottom = DensityUtils.dp2px(getContext(), basePadding);
        yAxisWidth = DensityUtils.dp2px(getContext(), yAxisWidthDp);
        xAxisHeight = DensityUtils.dp2px(getContext(), xAxisHeightDp);

        // 初始化所有画笔工具
        gridPaint = new Paint();
        // The high alpha byte makes the grid lines faint.
        gridPaint.setColor(0x10E6E6E6);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));

        labelPaint = new Paint();
        labelPaint.setColor(0xFF444E5F);
        labelPaint.setTextSize(DensityUtils.dp2px(getContext(), 10));
        labelPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(0xFFF76363);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 2));

        areaPaint = new Paint();
        // The alpha byte makes the area fill partly translucent over the grid.
        areaPaint.setColor(0xC02B323D);
        areaPaint.setStyle(Paint.Style.FILL);

        pointPaint = new Paint();
        pointPaint.setColor(0xFFF76363);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);

        // 创建路径
        linePath = new Path();
        areaPath = new Path();
    }

    /**
     * Arguments are read as dp and only this chart's insets change. super is not called, so the
     * View's own padding stays as it was.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = DensityUtils.dp2px(getContext(), left);
        paddingTop = DensityUtils.dp2px(getContext(), top);
        paddingRight = DensityUtils.dp2px(getContext(), right);
        paddingBottom = DensityUtils.dp2px(getContext(), bottom);
    }

    /**
     * Replaces the data and invalidates. The cleared linePath tells buildPaths to rebuild on the
     * next draw. For an empty or null list, rows, startTime and daysPerColumn keep their previous
     * values.
     */
    public void setDataSource(List<KLineResp.Item> list) {
        data.clear();
        linePath.reset();
        areaPath.reset();
        // Old end points go with the old data, so no stale end circle is drawn.
        firstX = firstY = lastX = lastY = 0;
        // 处理数据,获得开始时间和结束时间
        if (list != null && !list.isEmpty()) {
            data.addAll(list);
            // 行数根据最大值进行调整
            rows = (int) (maxRate(list) + 1);
            startTime = list.get(0).ts;
            // 根据不同话的天数取每10的倍数,如 n天则取 ((n / 10) + 1) * 10
            int days = (list.size() / 10 + 1) * 10;
            endTime = startTime + days * msPerDay;
            // Divides the span across the fixed column count: 30 days / 8 columns = 3.75 days per
            // column.
            daysPerColumn = (days * 1.0f) / columns;
        }
        // 更新
        invalidate();
    }

    /**
     * Starts at 0, so if every rate is zero or below the result is 0 and the chart gets a single
     * row.
     */
    private float maxRate(List<KLineResp.Item> list) {
        float max = 0;
        if (list != null) {
            for (KLineResp.Item item : list) {
                max = Math.max(max, Float.valueOf(item.rate));
            }
        }
        return max;
    }

    /**
     * 根据数据创建线条和面积的路径
     */
    private void buildPaths() {
        // Geometry is cached per data set: with data, the size and paths are computed on the first
        // draw after setDataSource and reused on later draws.
        if (linePath.isEmpty()) {
            // With no data the line stays empty, so the area is rebuilt on each draw, not added to.
            areaPath.reset();
            chartWidth = getWidth() - paddingLeft - paddingRight - yAxisWidth;
            chartHeight = getHeight() - paddingTop - paddingBottom - xAxisHeight;
            columnWidth = (chartWidth * 1.0f) / columns;
            rowHeight = (chartHeight * 1.0f) / rows;
            // X轴每天的距离
            float xPerDay = columnWidth / daysPerColumn;
            for (int i = 0; i < data.size(); i++) {
                KLineResp.Item item = data.get(i);
                // item相对于初始点的X坐标
                float x = daysBetween(startTime, item.ts) * xPerDay;
                // Flips the y axis so higher rates sit higher: with chartHeight 250 and rowHeight
                // 50, a rate of 2 gives y = 150.
                float y = chartHeight - item.rate * rowHeight;
                if (i == 0) {
                    linePath.moveTo(x, y);
                    areaPath.moveTo(x, y);
                    firstX = x;
                    firstY = y;
                } else {
                    linePath.lineTo(x, y);
                    areaPath.lineTo(x, y);
                }
                // 最后一点的坐标
                if (i == data.size() - 1) {
                    lastX = x;
                    lastY = y;
                }
            }
            // 封闭路径（X轴）
            areaPath.lineTo(lastX, chartHeight);
            areaPath.lineTo(firstX, chartHeight);
            areaPath.lineTo(firstX, firstY);
        }
    }
    
    /**
     * Sets both times to 08:00:00.000 on their local day before subtracting, so only the calendar
     * day counts. Integer division then gives whole days, for example 3 for two timestamps three
     * calendar days apart.
     */
    private int daysBetween(long startMillis, long endMillis) {
		Calendar startCal = Calendar.getInstance();
		startCal.setTimeInMillis(startMillis);
		startCal.set(Calendar.HOUR_OF_DAY,8);
		startCal.set(Calendar.MINUTE,0);
		startCal.set(Calendar.SECOND,0);
		startCal.set(Calendar.MILLISECOND,0);
		
		Calendar endCal = Calendar.getInstance();
		endCal.setTimeInMillis(endMillis);
		endCal.set(Calendar.HOUR_OF_DAY,8);
		endCal.set(Calendar.MINUTE,0);
		endCal.set(Calendar.SECOND,0);
		endCal.set(Calendar.MILLISECOND,0);
		
		return (int) ((endCal.getTimeInMillis() - startCal.getTimeInMillis()) / msPerDay);
	}

    /**
     * The order matters: buildPaths sets the sizes the grid and labels use, and the area and line
     * are drawn last so they sit over the grid.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 计算路径
        buildPaths();
        // 绘制坐标线
        drawGrid(canvas);
        // 绘制坐标点
        drawLabels(canvas);
        // 绘制路径
        drawArea(canvas);
    }

    /**
     * 绘制坐标线
     */
    private void drawGrid(Canvas canvas) {
        canvas.save();
        // Moves the origin to the top-left corner of the plot area, past the left padding and the
        // y-axis strip.
        canvas.translate(paddingLeft + yAxisWidth, paddingTop);
        // 绘制列
        for (int i = 0; i <= columns; i++) {
            canvas.drawLine(columnWidth * i, 0, columnWidth * i, chartHeight, gridPaint);
        }
        // 绘制行
        for (int i = 0; i <= rows; i++) {
            canvas.drawLine(0, rowHeight * i, chartWidth, rowHeight * i, gridPaint);
        }
        canvas.restore();
    }

    /**
     * 绘制坐标点
     */
    private void drawLabels(Canvas canvas) {
        canvas.save();
        // Shifts only by padding, not by the y-axis strip, so the row labels sit inside that strip
        // at x = 0.
        canvas.translate(paddingLeft, paddingTop);
        // 文字偏移量
        float xOffset = yAxisWidth / 4.0f;
        for (int i = 0; i <= columns; i++) {
            float xLabel = columnWidth * i + xOffset;
            float yLabel = chartHeight + xAxisHeight;
            calendar.setTimeInMillis(startTime + (long) (i * daysPerColumn * msPerDay));
            String label = dateFormat.format(calendar.getTime());
            canvas.drawText(label, xLabel, yLabel, labelPaint);
        }
        // 文字偏移量
        float yOffset = xAxisHeight / 5.0f;
        // Labels run from rows at the top down to 1; no label is drawn for the zero baseline.
        for (int i = 0; i < rows; i++) {
            float xLabel = 0;
            float yLabel = rowHeight * i + yOffset;
            // Row i is counted from the top, so the top line (i = 0) is labelled rows.
            canvas.drawText((rows - i) + "", xLabel, yLabel, labelPaint);
        }
        canvas.restore();
    }

    /**
     * 绘制曲线
     */
    private void drawArea(Canvas canvas) {
        canvas.save();
        canvas.translate(paddingLeft + yAxisWidth, paddingTop);
        // The fill is drawn before the line, so the stroke stays on top of the area's upper edge.
        canvas.drawPath(areaPath, areaPaint);
        canvas.drawPath(linePath, linePaint);
        // 绘制数据终点
        if (Float.compare(lastX, 0) != 0 || Float.compare(lastY, 0) != 0) {
            int radius = DensityUtils.dp2px(getContext(), 5);
            canvas.drawCircle(lastX, lastY, radius, pointPaint);
        }
        canvas.restore();
    }

}
