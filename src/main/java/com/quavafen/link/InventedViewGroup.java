/*
 * Runs a timed matching game in which the player links a word from a left column to its partner in
 * a right column. `start` chooses the colours and drawables for the subject, reads the saved
 * level, loads that level's pairs from an asset, and fills a 30-cell grid through a shared
 * adapter. A click listener keeps the first pick in `selectedView` and checks the second pick
 * against the answer strings. A correct pair stores four elbow points in `linePoints`, which
 * `onDraw` paints for one second before the grid updates and the completion check runs. A
 * self-reposting `Handler` counts down `remainingSeconds` while `countingDown` is set, and either
 * dialog restarts the current level or the next one.
 */
package com.quavafen.link;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.quavafen.base.net.bearhttp.PreferenceUtils;
import com.quavafen.base.utils.AssetsUtils;
import com.quavafen.link.widget.InventedDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InventedViewGroup extends LinearLayout{
    private ImageView star1View, star2View, star3View;
    private TextView tipsView;
    private TextView timeView;
    private ProgressBar progressBar;
    private AlphaAnimation fadeAnimation;
    private Handler timerHandler;
    /**
     * Built once, on the first `setupTheme` call; later calls only replace its items through
     * `setData`.
     */
    private BaseAdapter adapter = null;
    /**
     * The cell picked first in a pair, or null when nothing is picked; its tags hold the cell's
     * text and grid position.
     */
    private View selectedView;
    private GridView gridView;
    /**
     * Stroke used by `onDraw` for the connecting line; its colour is chosen per subject in
     * `setupTheme`.
     */
    private Paint strokePaint;

    /**
     * Drawable resource ids set by `setupTheme` for the subject; a subject outside its four cases
     * leaves them at their previous values, 0 on the first call.
     */
    private int timeBackground;
    private int starDrawable;
    private int tipsBackground;
    private int itemBackground;
    private int itemSelector;
    private int progressDrawable;

    /**
     * 左边的数据列表
     */
    private ArrayList<String> leftList = null;
    /**
     * 右边的数据列表
     */
    private ArrayList<String> rightList = null;
    /**
     * 答案
     */
    private ArrayList<String> answerList = null;
    /**
     * 连线的点
     */
    private ArrayList<JsonObject> linePoints = null;

    /**
     * 正确的个数
     */
    private int correctCount = 0;
    /**
     * 剩余时间
     */
    private int remainingSeconds = 90;
    /**
     * 是可计时
     */
    private boolean countingDown = false;
    /**
     * 是否可点击
     */
    private boolean clickable = true;
    /**
     * 等级
     */
    private int level = 1;

    /**
     * Only checked for null before the timeout dialog is shown.
     */
    private Activity activity;
    /**
     * 科目
     */
    private String subject;

    public InventedViewGroup(@NonNull Context context) {
        super(context);
        // `LinearLayout` skips `onDraw` by default, so this is needed for the connecting line to
        // be painted.
        setWillNotDraw(false);
    }

    public InventedViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public InventedViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views are looked up only after inflation, so the layout must contain every id
        // that `initViews` reads.
        initViews();
    }

    /**
     * Must be called after inflation, because `setupTheme` uses the views that `initViews` found;
     * `subject` is both the switch key and the asset name that `loadLevel` reads.
     */
    public void start(final String figureName, final String subject, final Activity activity){
        this.subject = subject;
        this.activity = activity;

        setupTheme();

        // Plays a one-second fade-in of the tip; the listener shows the tip when the fade starts
        // and hides it again when it ends.
        fadeAnimation = new AlphaAnimation(0f,1f);
        fadeAnimation.setDuration(1000);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tipsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tipsView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // A single message code, 10000, drives the countdown. It reposts itself every second
        // whether or not counting is on, so pausing only stops the decrement; the loop stops while
        // the view is detached from its window.
        timerHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what == 10000){
                    if(countingDown){
                        remainingSeconds--;
                        timeView.setText(remainingSeconds + "s");

                        // `showTimeoutDialog` clears `countingDown`, so the dialog is not raised
                        // again on the next tick unless `activity` is null.
                        if(remainingSeconds <= 0){
                            // 显示对话框
                            if(leftList != null) {
                                // leftList 可能为空
                                if (correctCount < leftList.size()) {
                                    showTimeoutDialog();
                                }
                            }
                        }
                    }
                }

                // Reposts unconditionally, so once started the loop runs for as long as this
                // view is attached.
                timerHandler.sendEmptyMessageDelayed(10000, 1000);
            }
        };

        // The first tick comes two seconds after `start`; each later tick is reposted one second
        // apart.
        timerHandler.sendEmptyMessageDelayed(10000, 2000);
    }

    /**
     * Ties the countdown to visibility: only `VISIBLE` lets ticks decrement, and any other value
     * pauses it. `countingDown` starts false, so the clock does not run until this is called with
     * `VISIBLE` or a dialog callback sets it.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility == VISIBLE){
            countingDown = true;
        }else{
            countingDown = false;
        }
    }

    /**
     * Hides the tip at once; it becomes visible only while `fadeAnimation` plays.
     */
    private void initViews(){
        timeView =  findViewById(R.id.time);
        star1View = findViewById(R.id.star1);
        star2View = findViewById(R.id.star2);
        star3View = findViewById(R.id.star3);
        tipsView = findViewById(R.id.tips);
        tipsView.setVisibility(View.INVISIBLE);
        progressBar = findViewById(R.id.star_progress);
    }

    /**
     * 不同科目，不同背景和颜色
     */
    private void setupTheme(){
        // This colour stays in use for "英语" and for any subject outside the switch, since only the
        // other three cases replace it.
        String colorStr = "#3A6116";
        switch (subject){
            case "成语":
                timeBackground = R.drawable.time_chengyu_countdown;
                starDrawable = R.drawable.star_chengyu;
                tipsBackground = R.drawable.invented_chengyu_tips;
                itemBackground = R.drawable.item_chengyu_bg;
                itemSelector = R.drawable.item_chengyu_selector;
                progressDrawable = R.drawable.progressbar_chengyu_bg;
                colorStr = "#BB733A";
                break;
            case "拼音":
                timeBackground = R.drawable.time_hanzi_countdown;
                starDrawable = R.drawable.star_hanzi;
                tipsBackground = R.drawable.invented_hanzi_tips;
                itemBackground = R.drawable.item_hanzi_bg;
                itemSelector = R.drawable.item_hanzi_selector;
                progressDrawable = R.drawable.progressbar_hanzi_bg;
                colorStr = "#C47A7A";
                break;
            case "数学":
                timeBackground = R.drawable.time_shuxue_countdown;
                starDrawable = R.drawable.star_shuxue;
                tipsBackground = R.drawable.invented_shuxue_tips;
                itemBackground = R.drawable.item_shuxue_bg;
                itemSelector = R.drawable.item_shuxue_selector;
                progressDrawable = R.drawable.progressbar_shuxue_bg;
                colorStr = "#245981";
                break;
            case "英语":
                timeBackground = R.drawable.time_yingyu_countdown;
                starDrawable = R.drawable.star_yingyu;
                tipsBackground = R.drawable.invented_yingyu_tips;
                itemBackground = R.drawable.item_yingyu_bg;
                itemSelector = R.drawable.item_yingyu_selector;
                progressDrawable = R.drawable.progressbar_yingyu_bg;
                break;
        }

        strokePaint = new Paint();
        strokePaint.setColor(Color.parseColor(colorStr));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3);

        timeView.setBackgroundResource(timeBackground);
        star1View.setImageResource(starDrawable);
        star2View.setImageResource(starDrawable);
        star3View.setImageResource(starDrawable);
        tipsView.setBackgroundResource(tipsBackground);

        progressBar.setProgressDrawable(getResources().getDrawable(progressDrawable));

        // The level saved for this subject is read back here; `restartLevel` writes it, so retry
        // and next-level choices carry over to the next `start`.
        level = PreferenceUtils.getInventedKey(subject);
        loadLevel(level);

        gridView = findViewById(R.id.grid_content);
        ArrayList<String> gridData = new ArrayList<>();
        // The grid has 30 cells, which is 6 rows of 5 columns, and every cell starts empty.
        for(int i = 0;i < 30;i++){
            gridData.add(null);
        }
        if(leftList != null && leftList.size() > 0) {
            // Pair i goes into row i+1, with its left word in column 1 and its right word in
            // column 3. For example, i = 0 fills cells 6 and 8, and i = 4 fills cells 26 and 28.
            // Row 0 stays empty, at most five pairs fit, and `rightList` needs at least as many
            // entries as `leftList`.
            for (int i = 0; i < leftList.size(); i++) {
                gridData.set((i + 1) * 5 + 1, leftList.get(i));
                gridData.set((i + 1) * 5 + 3, rightList.get(i));
            }
        }
        if(adapter == null) {
            adapter = new BaseListAdapter<String>(gridData, R.layout.invented_item_view) {
                @Override
                public void convert(ViewHolder holder, String data) {
                    // Each cell's text is stored as a tag; the click listener treats a null tag as
                    // an empty, unclickable cell.
                    View view = holder.getConvertView();
                    view.setTag(R.string.inventend_item_1, data);
                    view.setBackgroundResource(itemBackground);
                    holder.setImageResource2(R.id.item_content, itemSelector);
                    // Cell views are reused by the grid, so the selected state is reset every time
                    // a cell is bound.
                    holder.findViewById(R.id.item_content).setSelected(false);
                    if (data == null) {
                        holder.setVisibility2(R.id.item_content, View.INVISIBLE);
                    } else {
                        holder.setVisibility2(R.id.item_content, View.VISIBLE);
                    }
                    holder.setText2(R.id.item_name, data);
                }
            };
        }else{
            setData(gridData);
        }

        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Clicks on empty cells, and clicks made while a matched line is on screen, are
                // ignored.
                Object text = view.getTag(R.string.inventend_item_1);
                if(text == null || !clickable){
                    return ;
                }
                // The click position is stored on the view so it can be read back later, once this
                // view has become `selectedView`.
                view.setTag(R.string.inventend_item_2, position);
                final String txt = text.toString();
                if(selectedView == null) {
                    selectedView = view;
                    if(view != null){
                        view.findViewById(R.id.item_content).setSelected(true);
                    }
                }else{
                    // 如果选择中自已
                    if(position == Integer.parseInt(selectedView.getTag(R.string.inventend_item_2).toString())){
                        return ;
                    }

                    // A pair matches when some answer string contains both the clicked text and
                    // the first pick's text as substrings, in either order.
                    boolean isAnswer = false;
                    for(int i = 0;i<answerList.size();i++){
                        String currentAnswer = answerList.get(i);
                        if(currentAnswer.contains(txt) && currentAnswer.contains(selectedView.getTag(R.string.inventend_item_1).toString())){
                            isAnswer = true;
                            break;
                        }
                    }

                    if(isAnswer){
                        // Further clicks are blocked until the delayed task below finishes, so a
                        // new pick cannot disturb the line being shown.
                        clickable = false;
                        correctCount++;

                        tipsView.clearAnimation();
                        tipsView.startAnimation(fadeAnimation);
                        // Each correct pair adds 33 to the progress: 33 after one pair, 66 after
                        // two, and 99 after three.
                        progressBar.setProgress(correctCount * 33);
                        switch (correctCount){
                            case 1:
                                star1View.setSelected(true);
                                break;
                            case 2:
                                star2View.setSelected(true);
                                break;
                            case 3:
                                star3View.setSelected(true);
                                break;
                        }

                        view.findViewById(R.id.item_content).setSelected(true);

                        // Both grid positions are read back from the tags written on click, and
                        // each is split below into a row (index / 5) and a column (index % 5).
                        int index1 = Integer.parseInt(selectedView.getTag(R.string.inventend_item_2).toString());
                        int index2 = Integer.parseInt(view.getTag(R.string.inventend_item_2).toString());

                        // 起点坐标：
                        // 横坐标=(索引号%5+0.5)*imageWidth + 索引号%5*横向间距
                        // 纵坐标=(索引号/5+0.5)*imageHeight + 索引号/5*纵向间距

                        // 连线加入到队列中
                        int row1 = index1/5;
                        int column1 = index1%5;
                        int row2 = index2/5;
                        int column2 = index2%5;
                        int imageWidth = view.getWidth();
                        int imageHeight = view.getHeight();
                        // Point 1 is the centre of the first cell, offset by the first child's
                        // position inside the grid. For example, with cells 100×80, both spacings
                        // 10 and the first child at 0,0, index1 = 6 gives point1 = (160, 130).
                        JsonObject point1 = new JsonObject();
                        point1.addProperty("x", (column1 + 0.5) * imageWidth
                                + gridView.getHorizontalSpacing() * column1 + gridView.getChildAt(0).getX());
                        point1.addProperty("y", (row1 + 0.5) * imageHeight
                                + gridView.getVerticalSpacing() * row1+ gridView.getChildAt(0).getY());

                        JsonObject point2 = new JsonObject();
                        // Points 2 and 3 share an x of 2.5 cell widths plus `column1` spacings, so
                        // the path bends vertically there. With the numbers above, index2 = 13
                        // gives point2 = (260, 130), point3 = (260, 220) and point4 = (380, 220).
                        point2.addProperty("x", 2.5 * imageWidth
                                + gridView.getHorizontalSpacing() * column1 + gridView.getChildAt(0).getX());
                        point2.addProperty("y", (row1 + 0.5) * imageHeight
                                + gridView.getVerticalSpacing() * row1+ gridView.getChildAt(0).getY());

                        JsonObject point3 = new JsonObject();
                        point3.addProperty("x", 2.5 * imageWidth
                                + gridView.getHorizontalSpacing() * column1 + gridView.getChildAt(0).getX());
                        point3.addProperty("y", (row2 + 0.5) * imageHeight
                                + gridView.getVerticalSpacing() * row2+ gridView.getChildAt(0).getY());

                        JsonObject point4 = new JsonObject();
                        point4.addProperty("x", (column2 + 0.5) * imageWidth
                                + gridView.getHorizontalSpacing() * column2 + gridView.getChildAt(0).getX());
                        point4.addProperty("y", (row2 + 0.5) * imageHeight
                                + gridView.getVerticalSpacing() * row2+ gridView.getChildAt(0).getY());

                        ArrayList<JsonObject> points = new ArrayList<>();
                        points.add(point1);
                        points.add(point2);
                        points.add(point3);
                        points.add(point4);

                        // These coordinates are relative to the grid; `onDraw` adds the grid's own
                        // position before drawing.
                        linePoints = points;

                        // The clicked cell and this layout, which paints the line, are invalidated here.
                        view.postInvalidate();
                        InventedViewGroup.this.invalidate();

                        // The line stays on screen for one second before the cells are updated and
                        // the completion check runs.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((BaseListAdapter<String>)adapter).swapItems(Integer.parseInt(selectedView.getTag(R.string.inventend_item_2).toString()),position);
                                selectedView = null;
                                linePoints.clear();
                                InventedViewGroup.this.invalidate();

                                clickable = true;

                                // The completion dialog opens only once `correctCount` equals the
                                // number of loaded pairs.
                                showCompleteDialog();
                            }
                        }, 1000);
                    }else{
                        // 不满足消消乐条件 取消上一次的选中状态
                        selectedView.findViewById(R.id.item_content).setSelected(false);
                        view.findViewById(R.id.item_content).setSelected(true);
                        // A pick that does not match becomes the new first pick rather than
                        // clearing the selection.
                        selectedView = view;
                    }
                }
            }
        });
    }

    /**
     * 设置数据
     * @param data
     */
    public void setData(ArrayList<String> data){
        // Does nothing until the adapter exists, which happens during the first `setupTheme` call.
        if(adapter != null){
            ((BaseListAdapter) adapter).replaceItems(data);
        }
    }

    /**
     * 加载题目内容到对应的list列表
     * @param key
     */
    private void loadLevel(int key){
        // Reads the asset named after the subject and parses it as an object with a "data" array;
        // each entry has a "Level" and its "Left", "Right" and "Answer" arrays.
        String jsonData = AssetsUtils.getString(subject, getContext());
        try {
            JSONObject jo = new JSONObject(jsonData);
            JSONArray ja = (JSONArray) jo.get("data");
            for(int i = 0;i<ja.length();i++){
                JSONObject item = (JSONObject) ja.get(i);
                // Every entry with a matching level is loaded, and a later match overwrites an
                // earlier one. If no entry matches, the three lists keep whatever they held
                // before.
                if(key == Integer.parseInt(item.get("Level").toString())) {
                    JSONArray left = (JSONArray) item.get("Left");
                    JSONArray right = (JSONArray) item.get("Right");
                    JSONArray answer = (JSONArray) item.get("Answer");

                    leftList = new ArrayList<>();
                    for(int j = 0;j<left.length();j++){
                        leftList.add(left.get(j).toString());
                    }

                    rightList = new ArrayList<>();
                    for(int j = 0;j<right.length();j++){
                        rightList.add(right.get(j).toString());
                    }

                    answerList = new ArrayList<>();
                    for(int j = 0;j<answer.length();j++){
                        answerList.add(answer.get(j).toString());
                    }
                }
            }
        } catch (JSONException e) {
            // On a parse error the stack trace is printed and the lists keep their previous
            // contents.
            e.printStackTrace();
        }
    }

    /**
     * 显示超时对话框
     */
    private void showTimeoutDialog(){
        // Without an activity no dialog is shown, and the clock keeps counting.
        if(activity == null){
            return ;
        }
        // Pauses the clock while the dialog is open; both callbacks switch it back on after
        // restarting.
        countingDown = false;
        InventedDialog dialog = new InventedDialog(getContext(), false);
        dialog.setListener(new InventedDialog.DialogActionListener() {
            @Override
            public void onRetry() {
                // Retry replays the same level from the start, with a fresh 90 seconds.
                InventedViewGroup.this.restartLevel(level);
                countingDown = true;
            }

            @Override
            public void onNextLevel() {
                // Raises the level before restarting, and `restartLevel` saves the new value.
                InventedViewGroup.this.level++;
                InventedViewGroup.this.restartLevel(level);
                countingDown = true;
            }
        });
        dialog.show();
    }

    /**
     * 显示完成对话框
     */
    private void showCompleteDialog(){
        // Runs after every correct pair, but does nothing until all loaded pairs are matched.
        if(correctCount == leftList.size()) {
            countingDown = false;
            InventedDialog dialog = new InventedDialog(getContext(), true);
            dialog.setListener(new InventedDialog.DialogActionListener() {
                @Override
                public void onRetry() {
                    InventedViewGroup.this.restartLevel(level);
                    countingDown = true;
                }

                @Override
                public void onNextLevel() {
                    InventedViewGroup.this.level++;
                    InventedViewGroup.this.restartLevel(level);
                    countingDown = true;
                }
            });
            dialog.show();
        }
    }

    /**
     * 重新开始指定等级游戏
     * @param level
     */
    private void restartLevel(int level){
        // Saving the level first means a later `start` for this subject reopens the same level.
        PreferenceUtils.setInventedKey(subject, level);
        // 重置相关数据
        remainingSeconds = 90;
        // Clears any half-made pick so that the next click starts a new pair.
        selectedView = null;
        correctCount = 0;
        progressBar.setProgress(0);
        timeView.setText("90s");
        star1View.setSelected(false);
        star2View.setSelected(false);
        star3View.setSelected(false);

        // 重新加载等级数据
        loadLevel(level);
        ArrayList<String> gridData = new ArrayList<>();
        for(int i = 0;i < 30;i++){
            gridData.add(null);
        }
        if(leftList != null && leftList.size() > 0) {
            for (int i = 0; i < leftList.size(); i++) {
                gridData.set((i + 1) * 5 + 1, leftList.get(i));
                gridData.set((i + 1) * 5 + 3, rightList.get(i));
            }
        }
        ((BaseListAdapter<String>) adapter).replaceItems(gridData);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the tick loop on reattachment only after `start` has created the handler, and
        // only when no tick is already pending, so two loops never run at once.
        if(timerHandler != null && !timerHandler.hasMessages(10000)){
            timerHandler.sendEmptyMessageDelayed(10000, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if(timerHandler != null){
            // Removes every pending tick, which stops the countdown loop until the view is
            // attached again.
            timerHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Only delegates to the default drawing.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only while a matched line is pending; the delayed task clears `linePoints`, which
        // removes the line on the next redraw.
        if(linePoints != null && linePoints.size() > 0){
            // The points are relative to the grid, so the grid's position inside this layout is
            // added to each one.
            float gridX = gridView.getX();
            float gridY = gridView.getY();
            Path path = new Path();
            for(int i = 0;i<linePoints.size();i++){
                if(i == 0){
                    path.moveTo(linePoints.get(i).get("x").getAsFloat() + gridX, linePoints.get(i).get("y").getAsFloat() + gridY);
                }else {
                    path.lineTo(linePoints.get(i).get("x").getAsFloat() + gridX, linePoints.get(i).get("y").getAsFloat() + gridY);
                }
            }
            // It runs before the children are drawn, so the path appears beneath any child view it
            // overlaps.
            canvas.drawPath(path, strokePaint);

            Log.d("LinkView", (subject + "," + strokePaint.getColor()));
        }

        super.onDraw(canvas);
    }
}
