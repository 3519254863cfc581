/*
 * Builds a horizontal reading-progress bar from a list of WelfareItem milestones. setItemData
 * removes every child and running animator. It then adds a start dot, two side labels and one
 * container per item. Each container holds a track line, an end icon, a balance label above and a
 * reach label below. A Flow helper chains the containers after the dot, using the ids gathered in
 * itemIds.
 */
package com.alrera.kalostv.widget

import app.dialog.ActionClickListener
import app.util2.DimenUtils
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.welfare.WelfareItem

class ReadProgressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Colour for reached segments and the start dot; trackColor marks segments not yet reached.
     */
    private val progressColor = Color.parseColor("#FD3937")
    private val trackColor = Color.parseColor("#FFD6D6")
    private val iconSize = DimenUtils.dipToPx(30f)
    private val lineHeight = DimenUtils.dipToPx(5f)

    private val rewardIconRes = R.drawable.vc_reward
    private val unrewardIconRes = R.drawable.vc_unreward

    /**
     * Ids of the per-item containers in data order; they become the Flow's referenced ids, and so
     * its left-to-right order.
     */
    private val itemIds = ArrayList<Int>()
    /**
     * Infinite animators started for claimable items, kept so they can be cancelled when the data
     * is replaced.
     */
    private val animators = ArrayList<ObjectAnimator>()

    /**
     * 点击回调
     */
    var clickListener: ((WelfareItem) -> Unit)? = null

    fun setItemData(data: List<WelfareItem>?) {
        // A null or empty list leaves the current views and animations untouched rather than
        // clearing them.
        if (!data.isNullOrEmpty()) {
            removeAllViews()
            // Each animator repeats indefinitely, so it is cancelled here before its reference is
            // dropped.
            animators.forEach { it.cancel() }
            animators.clear()
            itemIds.clear()
            // 圆点
            @IdRes val pointId = View(context).run {
                // The generated id is returned from run so the Flow can be constrained to the dot.
                id = generateViewId()
                // 属性
                val borderWidth = DimenUtils.dipToPx(15f)
                val tint = ColorStateList.valueOf(progressColor)
                background = GradientDrawable().apply {
                    // A corner radius at least half the side rounds the square background into a
                    // circle.
                    cornerRadius = borderWidth.toFloat()
                    setColor(tint)
                }
                // 添加
                val params = LayoutParams(borderWidth, borderWidth).apply {
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                    startToStart = PARENT_ID
                }
                addView(this, params)
                // 返回
                return@run id
            }
            TextView(context).apply {
                textSize = 10f
                text = context.getString(R.string.read_progress_vouchers)
                setTextColor(Color.parseColor("#999999"))
                // 添加
                val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    startToStart = PARENT_ID
                    topToTop = PARENT_ID
                }
                // The two labels sit at the top and bottom of the start edge, level with the
                // balance row above the icons and the minutes row below them.
                addView(this, params)
            }
            TextView(context).apply {
                textSize = 10f
                text = context.getString(R.string.read_progress_time)
                setTextColor(Color.parseColor("#999999"))
                // 添加
                val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    startToStart = PARENT_ID
                    bottomToBottom = PARENT_ID
                }
                addView(this, params)
            }
            // 配置
            for (item in data) {
                // 容器
                val barLayout = ConstraintLayout(context).apply {
                    // Id
                    layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
                    id = generateViewId()
                    itemIds.add(id)
                    // 添加
                    this@ReadProgressLayout.addView(this)
                }
                // 线
                val lineView = View(context).apply {
                    setBackgroundColor(trackColor)
                    // 添加
                    val params = LayoutParams(LayoutParams.MATCH_PARENT, lineHeight).apply {
                        topToTop = PARENT_ID
                        bottomToBottom = PARENT_ID
                    }
                    barLayout.addView(this, params)
                }
                // 图标容器
                val iconLayout = FrameLayout(context).apply {
                    id = generateViewId()
                    // 添加
                    val params = LayoutParams(iconSize, iconSize).apply {
                        // The icon box is pinned to the container's end, so each milestone icon
                        // marks the right end of its segment.
                        endToEnd = PARENT_ID
                        topToTop = PARENT_ID
                        bottomToBottom = PARENT_ID
                    }
                    barLayout.addView(this, params)
                }
                // balance
                val balanceView = TextView(context).apply {
                    textSize = 10f
                    // A balance of 50 shows as "+50", centred over the icon.
                    text = "+${item.balance}"
                    setTextColor(Color.parseColor("#999999"))
                    // 添加
                    val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                        startToStart = iconLayout.id
                        endToEnd = iconLayout.id
                        bottomToTop = iconLayout.id
                        bottomMargin = DimenUtils.dipToPx(8f)
                    }
                    barLayout.addView(this, params)
                }
                // 图标
                val iconView = ImageView(context)
                // Status -1 gives an unrewarded icon on a track-coloured line. Status 0 gives a
                // highlighted balance, an unrewarded icon that shakes and takes clicks, and a
                // progress-coloured line. Any other value gives a progress-coloured line and a
                // rewarded icon.
                when (item.status) {
                    -1 -> iconView.setImageResource(unrewardIconRes)
                    0 -> {
                        balanceView.setTextColor(Color.parseColor("#DF350C"))
                        iconView.setImageResource(unrewardIconRes)
                        // 创建抖动动画
                        val scaleX = PropertyValuesHolder.ofKeyframe(
                            View.SCALE_X, Keyframe.ofFloat(0f, 1f),
                            Keyframe.ofFloat(0.25f, 1f),
                            Keyframe.ofFloat(0.5f, 1.1f),
                            Keyframe.ofFloat(0.75f, 1.1f),
                            Keyframe.ofFloat(1f, 1f)
                        )
                        // Both scale channels share these keyframes: size holds at 1 for the first
                        // quarter, reaches 1.1 at half-way, holds, then returns to 1.
                        val scaleY = PropertyValuesHolder.ofKeyframe(
                            View.SCALE_Y, Keyframe.ofFloat(0f, 1f),
                            Keyframe.ofFloat(0.25f, 1f),
                            Keyframe.ofFloat(0.5f, 1.1f),
                            Keyframe.ofFloat(0.75f, 1.1f),
                            Keyframe.ofFloat(1f, 1f)
                        )
                        // 旋转动画
                        val rotation = PropertyValuesHolder.ofKeyframe(
                            View.ROTATION, Keyframe.ofFloat(0f, 0f),
                            Keyframe.ofFloat(0.1f, -15f),
                            Keyframe.ofFloat(0.2f, 15f),
                            Keyframe.ofFloat(0.3f, -15f),
                            Keyframe.ofFloat(0.4f, 15f),
                            Keyframe.ofFloat(0.5f, -15f),
                            Keyframe.ofFloat(0.6f, 15f),
                            Keyframe.ofFloat(0.7f, -15f),
                            Keyframe.ofFloat(0.8f, 15f),
                            Keyframe.ofFloat(0.9f, -15f),
                            Keyframe.ofFloat(1f, 0f)
                        )
                        // 设置动画
                        ObjectAnimator.ofPropertyValuesHolder(iconView, scaleX, scaleY, rotation).apply {
                            // Over 2000 ms the rotation flips between -15 and 15 degrees every
                            // tenth of the cycle, that is every 200 ms. All properties start and
                            // end at rest, so the infinite repeats join without a jump.
                            duration = 2000
                            repeatCount = ValueAnimator.INFINITE
                            // 保存到列表
                            animators.add(this)
                            // 启动
                            start()
                        }
                        // 设置点击监听
                        iconLayout.setOnClickListener(ActionClickListener(2, this, item))
                        lineView.setBackgroundColor(progressColor)
                    }
                    else -> {
                        lineView.setBackgroundColor(progressColor)
                        iconView.setImageResource(rewardIconRes)
                    }
                }
                // 添加图标
                FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
                }.also { params ->
                    iconLayout.addView(iconView, params)
                }
                // 文字
                TextView(context).apply {
                    textSize = 10f
                    // A reachNum of 30 shows as "30 " followed by the minutes string, centred
                    // under the icon.
                    text = "${item.reachNum} ${context.getString(R.string.read_progress_mins)}"
                    setTextColor(Color.parseColor("#999999"))
                    // 添加
                    val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                        startToStart = iconLayout.id
                        endToEnd = iconLayout.id
                        topToBottom = iconLayout.id
                        topMargin = DimenUtils.dipToPx(8f)
                    }
                    barLayout.addView(this, params)
                }
            }
            // 配置链式
            Flow(context).also { flow ->
                val params = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                    endToEnd = PARENT_ID
                    // The Flow is centred vertically on the dot and spans from the dot's end to
                    // the parent's end, so the segments follow on from the dot.
                    topToTop = pointId
                    bottomToBottom = pointId
                    startToEnd = pointId
                    endToEnd = PARENT_ID
                }
                addView(flow, params)
                // Referenced ids are set once every container is already a child of this layout.
                flow.referencedIds = itemIds.toIntArray()
            }
        }
    }
}
