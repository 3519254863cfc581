/*
 * Plays a quick zoom from a tapped view's image to full screen. It finds the first ImageView in
 * the tapped view tree and copies its image into a black frame. The frame is laid over the image's
 * screen position on the decor view, then moved and scaled to fill the root in 100 ms and removed.
 * Sizing waits for a post so the root's width and height are measured. Any exception is printed
 * and the transition is skipped.
 */
package app.video.player

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

object TransitionHelper {

    /**
     * 这种做法是会先加一个黑色背景的View，然后执行一个缩放动画。
     */
    fun startImageTransition(activity: VideoPlayerActivity, clickedView: View) {
        try {
            val rootView = activity.window.decorView as ViewGroup
            // 1. 找到原始 ImageView
            val originalImageView = findFirstImageView(clickedView) ?: return

            // 3. 创建新的 ImageView（复制图像）
            val imageCopy = copyImageView(originalImageView, activity)

            // 4. 获取原始位置
            val locations = IntArray(2)
            // Screen coordinates are used directly as the translation on the decor view, so the
            // frame starts over the image when the decor view begins at the screen origin.
            originalImageView.getLocationOnScreen(locations)
            val startX = locations[0].toFloat()
            val startY = locations[1].toFloat()
            val startWidth = originalImageView.width.toFloat()
            val startHeight = originalImageView.height.toFloat()

            val pageView = FrameLayout(activity).apply {
                setBackgroundColor(resources.getColor(R.color.black))
                clipToPadding = false
                clipChildren = false
                // 添加图像
                addView(imageCopy)
            }

            // 5. 布局参数设置
            pageView.layoutParams = ViewGroup.LayoutParams(
                startWidth.toInt(),
                startHeight.toInt()
            )

            // 6. 初始位置（位移 + 缩放）
            pageView.translationX = startX
            pageView.translationY = startY
            // A top-left pivot makes scaling grow right and down, so after translation goes to 0
            // the scaled frame exactly covers the root.
            pageView.pivotX = 0f
            pageView.pivotY = 0f

            // 添加到根容器
            rootView.addView(pageView)

            rootView.post {
                // 放大 View 至全屏
                val screenW =  rootView.width.toFloat()
                val screenH =  rootView.height.toFloat()

                // Example: a 360x200 image on a 1080x2400 root gives scaleX 3 and scaleY 12, so
                // the aspect ratio is not kept. A zero-sized image makes these values Infinity or
                // NaN.
                val scaleX = screenW / startWidth
                val scaleY = screenH / startHeight
                val targetTranslationX = 0f
                val targetTranslationY = 0f

                // 开始过渡动画
                pageView.animate()
                    .translationX(targetTranslationX)
                    .translationY(targetTranslationY)
                    .scaleX(scaleX)
                    .scaleY(scaleY)
                    .setDuration(100) // 动画时间，0.1 秒
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        // Removing the frame when the animation ends leaves the activity's own
                        // content visible underneath.
                        override fun onAnimationEnd(animation: Animator) {
                            rootView.removeView(pageView)
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}

                    })
                    .start()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Depth-first search in child order. It returns the root itself if the root is an ImageView,
     * and null when the tree has none, which stops the transition.
     */
    fun findFirstImageView(root: View): ImageView? {
        if (root is ImageView) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                val child = root.getChildAt(i)
                val found = findFirstImageView(child)
                if (found != null) return found
            }
        }
        return null
    }

    fun copyImageView(origin: ImageView, activity: VideoPlayerActivity): ImageView {
        return ImageView(activity).apply {
            // mutate() separates the drawable's state from other drawables loaded from the same
            // resource; the drawable object itself is the original's.
            setImageDrawable(origin.drawable?.mutate())
            scaleType = origin.scaleType
            // Only MATRIX needs the matrix copied; the other scale types compute their own matrix
            // from the view bounds.
            if(scaleType == ImageView.ScaleType.MATRIX) {
                imageMatrix = origin.imageMatrix
            }
            // MATCH_PARENT makes the copy fill the frame, so it scales together with it.
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
}
