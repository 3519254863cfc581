/*
 * Draws a U-shaped check-in track with ten day markers on it. onMeasure works out the right edge,
 * the bottom row's y and the marker step from the measured size. onDraw reads those fields to
 * stroke the track and place each marker. The track runs right along the top, turns down through a
 * rounded corner, and comes back left along the bottom, so markers 1–5 go left to right on top and
 * markers 6–10 go right to left below. Nothing is drawn while allSignList is empty, and assigning
 * it does not itself request a redraw.
 */
package com.alrera.kalostv.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.CheckinItemBean
import app.font.FontLoader
import app.util2.DimenUtils

class UShapedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var viewHeight = 0f
    var stepWidth = 0f
    val trackPaint = Paint()
    private val progressPaint = Paint()
    val trackPath = Path()
    val markerPath = Path()
    val iconPaint = Paint()
    var bottomY = 0f
    var rightX = 0f
    val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val dayTextPaint = Paint()
    val bonusTextPaint = Paint()

    /**
     * Y of the top row and of the track's upper run.
     */
    private val topOffset = DimenUtils.dipToPx(65f)
    private val leftPadding = DimenUtils.dipToPx(16f)
    /**
     * Radius of both rounded corners; it is also taken off the width before the width is split
     * into marker steps.
     */
    private val edgeInset = DimenUtils.dipToPx(15f)

    var allSignList : List<CheckinItemBean> = ArrayList()
    /**
     * Day numbers of the ten markers, in track order; day n reads its bonus from allSignList[n -
     * 1], so a non-empty list needs at least 28 entries or the lookup throws
     * IndexOutOfBoundsException.
     */
    val dayList: List<Int> = listOf(1, 2, 3, 4, 5, 6, 7, 14, 21, 28)
    
    init {

        trackPaint.strokeWidth = 8f * resources.displayMetrics.density
        trackPaint.isDither = true
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeJoin = Paint.Join.ROUND
        trackPaint.strokeCap = Paint.Cap.ROUND
        trackPaint.pathEffect = CornerPathEffect(100f)
        trackPaint.isAntiAlias = true
        trackPaint.color = -0x90E01
        progressPaint.strokeWidth = 8f * resources.displayMetrics.density
        progressPaint.isDither = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeJoin = Paint.Join.ROUND
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.pathEffect = CornerPathEffect(100f)
        progressPaint.isAntiAlias = true

        circlePaint.color = -0x1
        circlePaint.style = Paint.Style.FILL

        dayTextPaint.typeface = FontLoader.loadFont(R.font.montserrat_medium, context)
        dayTextPaint.textSize = DimenUtils.dpToPx(11f).toFloat()

        bonusTextPaint.typeface = FontLoader.loadFont(R.font.montserrat_semibold, context)
        bonusTextPaint.color = -0xe0e0dc
        bonusTextPaint.textSize = DimenUtils.dpToPx(11f).toFloat()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewHeight = measuredHeight.toFloat()
        // With a 1080 px width and paddings of 48, 48 and 45 px, rightX is 1032 and stepWidth is
        // (1080 − 48 − 48 − 45) / 5 = 187.8.
        val rightMargin = DimenUtils.dipToPx(16f)
        rightX = (measuredWidth - rightMargin).toFloat()
        // Leaves 45 dp under the bottom row, where day labels are drawn 20 dp below their markers.
        bottomY = (measuredHeight - DimenUtils.dipToPx(45f)).toFloat()

        // 去掉左右留白和圆角内缩后，宽度分成 5 等份
        stepWidth = ((measuredWidth.toFloat() - leftPadding.toFloat() - rightMargin.toFloat() - edgeInset)/ 5)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Geometry comes from onMeasure, so drawing relies on a measure pass having run first.
        if(allSignList.size != 0) {
            //背景樽轨线 stroke
            trackPath.reset()
            trackPath.moveTo(leftPadding.toFloat(), topOffset.toFloat())
            trackPath.lineTo(rightX - edgeInset, topOffset.toFloat())
            trackPath.moveTo(rightX - edgeInset, topOffset.toFloat())
            // A start angle of −90° puts the arc's first point at (rightX − edgeInset, topOffset),
            // the point just reached, so the corner joins the straight run and ends at (rightX,
            // topOffset + edgeInset).
            trackPath.arcTo(RectF(rightX - 2 * edgeInset, topOffset.toFloat(), rightX, topOffset + 2 * edgeInset.toFloat()), -90f, 90f)
            trackPath.lineTo(rightX, bottomY - edgeInset)
            trackPath.moveTo(rightX, bottomY - edgeInset)
            // Sweeping 0° to 90° in the square above bottomY turns the right side into the bottom
            // run, ending at (rightX − edgeInset, bottomY).
            trackPath.arcTo(
                RectF(rightX - 2 * edgeInset, bottomY - 2 * edgeInset,
                    rightX, bottomY), 0f, 90f)
            trackPath.lineTo(leftPadding.toFloat(), bottomY)
            canvas.drawPath(trackPath, trackPaint)

            markerPath.reset()
            // Each pass measures the two labels and picks an icon, then draws the dot, bonus, day
            // label and icon centred on the marker's x.
            for (i in dayList.indices) {
                val bonusRect = Rect()
                val bonusText = "+" + allSignList[dayList[i] - 1].bonus
                bonusTextPaint.getTextBounds(bonusText, 0, bonusText.length, bonusRect)

                val dayRect = Rect()
                val dayText = if (dayList[i] == 0) context.getString(R.string.dialog_checkin_today) else
                    String.format(context.getString(R.string.dialog_checkin_day), dayList[i])
                dayTextPaint.color = if (dayList[i] == 0) -0x789103 else -0x6b6b6c
                dayTextPaint.getTextBounds(dayText, 0, dayText.length, dayRect)

                val iconBitmap: Bitmap
                // Days 7 and 14 share one icon, and days 21 and 28 each have their own; every
                // other day shares a common icon.
                if (dayList[i] == 28) {
                    if(dayList[i]<=0){
                        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.checkin_5)
                    }else{
                        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.checkin_4)
                    }
                } else if (dayList[i] == 7 || dayList[i] == 14) {
                    if(dayList[i]<=0){
                        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.checkin_7)
                    }else{
                        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.checkin_9)
                    }
                } else if (dayList[i] == 21) {
                    if(dayList[i]<=0){
                        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.checkin_6)
                    }else{
                        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.checkin_8)
                    }
                } else {
                    if(dayList[i]<=0){
                        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.checkin_3)
                    }else{
                        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.checkin_2)
                    }
                }
                // The first five markers sit on the top run; the rest sit on bottomY with posIndex
                // mirrored, so i = 5 is below i = 4 and i = 9 is below i = 0.
                val y = if (i < 5) topOffset.toFloat() else bottomY
                val posIndex = if (i < 5) i else 9 - i
                // Markers are centred in their step: with the numbers above, posIndex 0 is at 48 +
                // 93.9 = 141.9 and posIndex 4 is at 141.9 + 4 × 187.8 = 893.1, left of where the
                // corner starts at 987.
                val x = leftPadding + stepWidth / 2 + posIndex * stepWidth
                canvas.drawCircle(x, y, DimenUtils.dipToPx(2f).toFloat(), circlePaint)

                // Bonus text is centred on x, with its baseline one text height plus 2 dp above
                // the dot; the day label's baseline is 20 dp below it.
                canvas.drawText(bonusText, x - bonusRect.width() / 2, y - bonusRect.height() - DimenUtils.dipToPx(2F), bonusTextPaint)
                canvas.drawText(dayText, x - dayRect.width() / 2, y + DimenUtils.dipToPx(20F).toFloat(), dayTextPaint)

                // The icon's bottom edge lies one bonus-text height plus 15 dp above the dot,
                // which keeps it clear of the bonus text.
                canvas.drawBitmap(iconBitmap, x - iconBitmap.width / 2, y - iconBitmap.height - bonusRect.height() - DimenUtils.dipToPx(15F).toFloat(), iconPaint)
            }
        }
    }
}
