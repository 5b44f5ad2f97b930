/*
 * Extension functions on Context that build and show AlertDialogs with the app's resources. Most
 * of them follow the same path: configure an AlertDialog.Builder, add each button only when its
 * string resource id is non-zero, call show(), then change the shown window by making its
 * background transparent and setting or hiding the header image. View lookups and window changes
 * happen after show() because AlertDialog creates its content views only then. showErrorDialog
 * passes everything on to showChargerDialog with a fixed header image. showEditDialog inflates its
 * own layout and hands the entered strings to its positive callback.
 */
package com.renmedex.app.ui.extensions

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputLayout
import com.renmedex.app.base.R

/**
 * Adds no checkbox and always passes a non-null header drawable, so the error dialog always shows
 * its header image.
 */
fun Context.showErrorDialog(
    title: String?=null,
    message: String?=null,
    positiveButton: Int = R.string.global_button_ok,
    negativeButton: Int = R.string.global_button_cancel,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    cancelable: Boolean = true
){
    showChargerDialog(
        title,
        message,
        positiveButton,
        negativeButton,
        positiveAction,
        negativeAction,
        cancelable = cancelable,
        imageRes = R.drawable.illu_header_notification_no_connection,
    )
}
/**
 * Builds an input dialog from R.layout.dialog_edittext, whose input holder holds TextInputLayout
 * children. On the positive button, the text of each used field is passed to positiveAction in
 * field order.
 */
fun Context.showEditDialog(
    title: String? = null,
    message: Spanned? = null,
    editTextCount: Int = 1,
    editTextHints: List<String>?=null,
    positiveButton: Int = R.string.global_button_ok,
    negativeButton: Int = R.string.global_button_cancel,
    positiveAction: (List<String>) -> Unit = {},
    negativeAction: () -> Unit = {},
    cancelable: Boolean = true,
    requireNotBlank: Boolean = false,
) {
    val dialog = AlertDialog.Builder(this, R.style.Widget_App_Dialog_EditText)
    // Inflates with the builder's context so the layout picks up the
    // R.style.Widget_App_Dialog_EditText theme.
    val dialogView = View.inflate(dialog.context,R.layout.dialog_edittext,null)

    // This button is looked up inside the inflated layout, not among the AlertDialog's own
    // buttons; the requireNotBlank toggling below acts only on this view.
    val positiveButtonView = dialogView.findViewById<MaterialButton>(android.R.id.button1)
    val inputHolder = dialogView.findViewById<ViewGroup>(R.id.dialog_inputholder)
    val editTexts = mutableListOf<EditText?>()
    inputHolder?.apply {
        // Any count above 1 uses every child of the holder, whatever its number. For example, a
        // count of 3 with a two-child holder yields two fields, with hints taken by index and null
        // where the list runs short.
        if(editTextCount >1) {
            for (i in 0 until childCount) {
                val inputLayout = getChildAt(i) as TextInputLayout
                if(i==0) {
                    inputLayout.requestFocus()
                }
                editTexts.add(inputLayout.editText)
                inputLayout.hint = editTextHints?.getOrNull(i)
            }
        }else {
            // The single-field case uses the first child and hides the second child.
            val inputLayout = getChildAt(0) as TextInputLayout
            inputLayout.requestFocus()
            editTexts.add(inputLayout.editText)
            inputLayout.hint = editTextHints?.firstOrNull()

            val secondField = getChildAt(1)
            secondField.visibility = View.GONE
        }
    }
    if(requireNotBlank){
        // One watcher is shared by all fields. After any edit, it enables the button only when
        // every field is non-blank, and a field whose EditText is null counts as blank.
        val onChange = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                positiveButtonView.isEnabled = editTexts.all { it?.editableText?.isNotBlank() ?: false }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        }

        editTexts.forEach { editText ->
            editText?.addTextChangedListener(onChange)
        }
        // Starts disabled because the watcher only runs after a change, so empty fields would
        // otherwise leave the button enabled.
        positiveButtonView.isEnabled = false

    }

    dialog.setView(dialogView)
    dialog.setCancelable(cancelable)
    title?.let { dialog.setTitle(it) }
    message?.let { dialog.setMessage(it) }
    if (positiveButton != 0)
        dialog.setPositiveButton(positiveButton) { _, _ ->
            positiveAction(editTexts.map { it?.text.toString()})
        }
    if (negativeButton != 0)
        dialog.setNegativeButton(negativeButton) { _, _ ->
            negativeAction()
        }
    val dialogBox = dialog.show()

    // Set after show() so the keyboard opens on the already focused first field.
    dialogBox.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

// Make the window background transparent
    dialogBox.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

}
/**
 * Shows a dialog whose message is parsed as HTML. It can also show a checkbox row and a header
 * image.
 */
fun Context.showChargerDialog(
    title: String? = null,
    message: String? = null,
    positiveButton: Int = R.string.global_button_ok,
    negativeButton: Int = R.string.global_button_cancel,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    checkboxTitle: String? = null,
    onCheckedChange: CompoundButton.OnCheckedChangeListener? = null,
    cancelable: Boolean = true,
    @DrawableRes
    imageRes: Int? = null
) {
    val dialog = AlertDialog.Builder(this)
    dialog.setCancelable(cancelable)

    title?.let { dialog.setTitle(it) }
    message?.let {
        // FROM_HTML_MODE_COMPACT turns markup in the message into styled text, so plain strings
        // with tags render formatted.
        dialog.setMessage(HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT))
    }
    if (positiveButton != 0)
        dialog.setPositiveButton(positiveButton) { _, _ ->
            positiveAction()
        }
    if (negativeButton != 0)
        dialog.setNegativeButton(negativeButton) { _, _ ->
            negativeAction()
        }

    val dialogBox = dialog.show()

        // The checkbox row appears only when both checkboxTitle and onCheckedChange are given.
        // Each view is looked up with safe calls, so a view missing from the dialog layout is
        // skipped.
        checkboxTitle?.let { text ->
            onCheckedChange?.let { checkChange ->
                val layout = dialogBox.findViewById<LinearLayout>(R.id.layoutCheckbox)
                layout?.isVisible = true
                dialogBox.findViewById<Space>(R.id.space)?.isVisible = false
                dialogBox.findViewById<TextView>(R.id.checkboxTitle)?.text =
                    text
                val checkbox = dialogBox.findViewById<MaterialCheckBox>(R.id.checkbox)
                checkbox?.setOnCheckedChangeListener(checkChange)
                // Tapping anywhere on the row toggles the checkbox, which also triggers
                // onCheckedChange.
                layout?.setOnClickListener {
                    checkbox?.toggle()
                }
            }
        }

// Make the window background transparent
    dialogBox.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // A non-null drawable fills ivHeader and makes topPanel visible, while null only hides
    // ivHeader.
    if(imageRes!=null) {
        dialogBox.window?.findViewById<ImageView>(R.id.ivHeader)
            ?.setImageResource(imageRes)
        dialogBox.window?.findViewById<LinearLayout>(R.id.topPanel)?.isVisible = true
    } else {
        dialogBox.window?.findViewById<ImageView>(R.id.ivHeader)
            ?.isVisible = false
}
}
/**
 * Unlike the other dialogs, this one sets the message as plain text, without HTML parsing.
 */
fun Context.showAGBDialog(
    title: String? = null,
    message: String? = null,
    positiveButton: Int = R.string.global_button_ok,
    negativeButton: Int = R.string.global_button_cancel,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    cancelable: Boolean = true,
    @DrawableRes
    imageRes: Int? = null
) {
    val dialog = AlertDialog.Builder(this)
    dialog.setCancelable(cancelable)

    title?.let { dialog.setTitle(it) }
    message?.let { dialog.setMessage(message) }
    if (positiveButton != 0)
        dialog.setPositiveButton(positiveButton) { _, _ ->
            positiveAction()
        }
    if (negativeButton != 0)
        // Registered with a null listener because its click handling is replaced after show().
        dialog.setNegativeButton(negativeButton, null)
    val dialogBox = dialog.show()
    val btnNegative: Button = dialogBox.getButton(DialogInterface.BUTTON_NEGATIVE)
    // Re-applies the label directly on the shown button, when there is one.
    if (negativeButton != 0)
        btnNegative.setText(negativeButton)
    // Setting the button's own OnClickListener replaces the handler that AlertDialog installs, so
    // tapping it runs negativeAction without dismissing the dialog.
    btnNegative.setOnClickListener {
        negativeAction()
    }


// Make the window background transparent
    dialogBox.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    if(imageRes!=null) {
        dialogBox.window?.findViewById<ImageView>(R.id.ivHeader)
            ?.setImageResource(imageRes)
        dialogBox.window?.findViewById<LinearLayout>(R.id.topPanel)?.isVisible = true
    } else {
        dialogBox.window?.findViewById<ImageView>(R.id.ivHeader)
            ?.isVisible = false
    }
}

/**
 * Same flow as showChargerDialog, without the checkbox and without HTML parsing of the message.
 */
fun Context.showConfirmDialog(
    title: String? = null,
    message: String? = null,
    positiveButton: Int = R.string.global_button_ok,
    negativeButton: Int = R.string.global_button_cancel,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    cancelable: Boolean = true,
    @DrawableRes
    imageRes: Int? = null
) {

    val dialog = AlertDialog.Builder(this)
    dialog.setCancelable(cancelable)

    title?.let { dialog.setTitle(it) }
    message?.let { dialog.setMessage(it) }
    if (positiveButton != 0)
        dialog.setPositiveButton(positiveButton) { _, _ ->
            positiveAction()
        }
    if (negativeButton != 0)
        dialog.setNegativeButton(negativeButton) { _, _ ->
            negativeAction()
        }
    val dialogBox = dialog.show()

// Make the window background transparent
    dialogBox.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    if(imageRes!=null) {
        dialogBox.window?.findViewById<ImageView>(R.id.ivHeader)
            ?.setImageResource(imageRes)
        dialogBox.window?.findViewById<LinearLayout>(R.id.topPanel)?.isVisible = true
    } else {
        dialogBox.window?.findViewById<ImageView>(R.id.ivHeader)
            ?.isVisible = false
    }
}
