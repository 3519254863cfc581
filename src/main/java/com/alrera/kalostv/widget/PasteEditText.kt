/*
 * An edit field that reports paste and backward-delete events through callbacks and pins the
 * cursor at the end of its text. Pasted clipboard text goes only to onPasteListener and is never
 * inserted by the field, so the caller decides what the content becomes.
 */
package com.alrera.kalostv.widget

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText

class PasteEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /**
     * 监听粘贴内容
     */
    var onPasteListener: ((String) -> Unit)? = null

    /**
     * 监听删除
     */
    var onDeletePressed: (() -> Unit)? = null

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val connection = super.onCreateInputConnection(outAttrs)
        return object : InputConnectionWrapper(connection, true) {

            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                // 未删除光标后的字符时触发监听
                val emptyContent = afterLength == 0
                // Fires before the deletion is applied, so the listener still sees the old text.
                if (emptyContent) onDeletePressed?.invoke()
                // 返回
                return super.deleteSurroundingText(beforeLength, afterLength)
            }
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        try {
            // 光标始终保持在末尾
            val lengthLimit = text?.length ?: 0
            if (selStart != lengthLimit || selEnd != lengthLimit) {
                // setSelection re-enters this method with both ends at the length, which passes
                // the check and reaches super. For example, tapping position 2 of "abcd" moves the
                // cursor back to 4.
                setSelection(lengthLimit)
                return
            }
        } catch (e: Exception) {
        }
        super.onSelectionChanged(selStart, selEnd)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = clipboard.primaryClip

            val pasted = clip?.getItemAt(0)?.coerceToText(context)?.toString()
            if (pasted != null) {
                onPasteListener?.invoke(pasted)
            }

            // Returning true consumes the paste, so nothing is inserted, even when the clipboard
            // is empty or holds no text.
            return true
        }
        return super.onTextContextMenuItem(id)
    }
}
