/*
 * Draws a straight horizontal progress track with a filled leading part and one labelled marker
 * for each welfare item. updateWelfare stores the items and the progress and requests a redraw.
 * onMeasure works out the right edge and two spacings. onDraw uses them to stroke the track, draw
 * the fill (whose length steps up with progress), and draw each marker's dot, bonus text, icon and
 * remark. The fill uses stepWidth while the markers use itemSpacing, so the two are laid out
 * independently. Nothing is drawn while welfareList is empty.
 */
package com.alrera.kalostv.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import analytics2.AppConfig
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.welfare.WelfareItem
import app.font.FontLoader
import app.util2.DimenUtils

class WelfareProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var itemSpacing=0f
    val remarkPaint = Paint()

    val bonusPaint = Paint()
    val trackPaint = Paint()
    val progressPaint = Paint()
    val trackPath = Path()
    val progressPath = Path()
    val iconPaint = Paint()
    var rightX=0f

    private val topOffset = DimenUtils.dipToPx(55f)
    private val leftPadding = DimenUtils.dipToPx(16f)
    private val edgeInset = DimenUtils.dipToPx(15f)

    /**
     * updateWelfare replaces this with a new copy; assigning it directly does not redraw.
     */
    var welfareList : List<WelfareItem> = ArrayList()
    private var stepWidth=0f
    /**
     * Inset of the first and last marker from the ends of the track.
     */
    private val sidePadding = DimenUtils.dipToPx(33f)

    /**
     * Raw count that onDraw compares against the 5/10/20/30 thresholds.
     */
    var progress=0
    /**
     * Kept from the last draw; every progress of 5 or more overwrites it, and below 5 it is not
     * read.
     */
    private var filledSegments = 0

    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val darkPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {

        trackPaint.strokeWidth = 8f * resources.displayMetrics.density
        trackPaint.isDither = true
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeJoin = Paint.Join.ROUND
        trackPaint.strokeCap = Paint.Cap.ROUND
        trackPaint.pathEffect = CornerPathEffect(100f)
        trackPaint.isAntiAlias = true
        // Track color is fixed from the theme at construction, while the remark color is read
        // again on every draw.
        trackPaint.color = if (AppConfig.isDarkTheme) -0xCCCCCD else -0xD0D0E
        progressPaint.strokeWidth = 8f * resources.displayMetrics.density
        progressPaint.isDither = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeJoin = Paint.Join.ROUND
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.pathEffect = CornerPathEffect(100f)
        progressPaint.isAntiAlias = true

        // 圆圈的画笔
        activePaint.color = Color.parseColor("#ffffff")
        activePaint.style = Paint.Style.FILL
        darkPaint.color = Color.parseColor("#FF1F1F24")
        darkPaint.style = Paint.Style.FILL

        remarkPaint.typeface = FontLoader.loadFont(R.font.montserrat_medium, context)
        remarkPaint.textSize = resources.getDimension(R.dimen.watch_episodes_size)

        bonusPaint.typeface = FontLoader.loadFont(R.font.montserrat_medium, context)
        bonusPaint.textSize = DimenUtils.dpToPx(12f).toFloat()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val imeasuredHeight = measuredHeight.toFloat()
        val rightMargin = DimenUtils.dipToPx(16f)
        rightX = (measuredWidth - rightMargin).toFloat()

        // Four markers fit between leftPadding + sidePadding and rightX − sidePadding: with a 1080
        // px width, margins of 48 px and sidePadding 99 px, itemSpacing is (1080 − 48 − 48 − 198)
        // / 3 = 262, so markers land at 147, 409, 671 and 933.
        itemSpacing = (measuredWidth - leftPadding - rightMargin  - sidePadding*2) / 3f
        // Calculate the step width for 4 intervals (5 points)
        stepWidth = (measuredWidth - leftPadding - rightMargin ) / 4f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if(welfareList.size != 0) {
            // 背景轨迹
            trackPath.reset()
            trackPath.moveTo(leftPadding.toFloat(), topOffset.toFloat())
            trackPath.lineTo(rightX, topOffset.toFloat())
            canvas.drawPath(trackPath, trackPaint)

            progressPath.reset()

            // Below 5 the fill path stays empty and only the track shows.
            if (progress >= 5) {
                progressPath.moveTo(leftPadding.toFloat(), topOffset.toFloat())
                
                // 按 progress 阈值 (5/10/20/30) 决定填充的段数
                if (progress in 5..9) {
                    filledSegments = 1
                } else if (progress in 10..19) {
                    filledSegments = 2
                } else if (progress in 20..29) {
                    filledSegments = 3
                } else if (progress >= 30) {
                    filledSegments = 4
                }
                
                // The fill ends filledSegments steps from leftPadding: with stepWidth (1080 − 96)
                // / 4 = 246, progress 12 gives 2 segments ending at 48 + 492 = 540, and 30 or more
                // reaches rightX at 1032.
                progressPath.lineTo(leftPadding + (stepWidth * filledSegments), topOffset.toFloat())

                // Both color stops are the same, so the shader paints a uniform fill over x = 0 up
                // to the fill end.
                val shader = LinearGradient(
                    0f, 0f, leftPadding + (stepWidth * filledSegments), 0f,
                    intArrayOf(Color.parseColor("#FF876EFD"), Color.parseColor("#FF876EFD")),
                    floatArrayOf(0f, 1f),
                    Shader.TileMode.CLAMP
                )

                // The shader is replaced on every draw that shows a fill; when progress is below 5
                // the old shader stays on the paint but nothing is drawn with it.
                progressPaint.shader = shader
                canvas.drawPath(progressPath, progressPaint)
            }

            for (i in welfareList.indices) {
                val bonusRect = Rect()
                val bonusText = "+" + welfareList[i].bonus
                bonusPaint.getTextBounds(bonusText, 0, bonusText.length, bonusRect)

                val remarkRect = Rect()
                // The remark is formatted into a resource string, and its color follows the theme
                // at draw time.
                val remarkText = String.format(context.getString(R.string.space_dramas_2), welfareList[i].remarks)
                remarkPaint.color = if (AppConfig.isDarkTheme) -1 else -0xe0e0dc
                remarkPaint.getTextBounds(remarkText, 0, remarkText.length, remarkRect)

                val iconBitmap = BitmapFactory.decodeResource(resources, R.drawable.widget_bonus)

                val posIndex = if (i < 5) i else 9 - i

                // 计算 X 坐标：前 5 项按顺序排列，之后按 9 - i 反向排列，起点额外偏移 sidePadding
                val x = leftPadding + (posIndex * itemSpacing) + sidePadding

                // Status 0 draws the darkPaint dot; any other status draws the activePaint dot.
                if(welfareList[i].status==0){
                    canvas.drawCircle(x, topOffset.toFloat(), DimenUtils.dipToPx(2f).toFloat() , darkPaint)
                }else{
                    canvas.drawCircle(x, topOffset.toFloat(), DimenUtils.dipToPx(2f).toFloat()  , activePaint)
                }

                // The bonus baseline lands one bonus-text height minus 2 dp above the icon's top,
                // so the text sits just over the icon.
                bonusPaint.color = -0x789103
                // 文字以 x 为中心绘制
                canvas.drawText(bonusText, x - bonusRect.width() / 2, topOffset.toFloat() - iconBitmap.height - bonusRect.height() - DimenUtils.dipToPx(10F).toFloat(), bonusPaint)
                // The remark is centred under the dot, with its baseline 20 dp below the track.
                canvas.drawText(remarkText, x - remarkRect.width() / 2, DimenUtils.dipToPx(20f).toFloat() + topOffset, remarkPaint)

                // The icon's bottom edge stays 12 dp above the track line.
                canvas.drawBitmap(iconBitmap, x - iconBitmap.width / 2, topOffset.toFloat() - iconBitmap.height - DimenUtils.dipToPx(12F).toFloat(), iconPaint)
            }
        }
    }

    /**
     * A null list leaves everything unchanged, progress included; a non-null list with a null
     * progress replaces welfareList and then throws NullPointerException at the !! before
     * invalidate runs.
     */
    fun updateWelfare(welfareList: List<WelfareItem>? ,progress:Int? ){
        if (welfareList != null) {
            // toMutableList makes a new list, so later changes to the caller's list do not reach
            // the view.
            this.welfareList = welfareList.toMutableList()
            this.progress = progress!!
            invalidate()
        }
    }
}
