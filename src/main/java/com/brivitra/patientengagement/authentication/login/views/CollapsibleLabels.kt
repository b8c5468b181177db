package com.brivitra.patientengagement.authentication.login.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.buttons.CoreButton

class CollapsibleLabels: LinearLayout,View.OnLayoutChangeListener {

    var shouldCollapse = false
    var sisterView : CollapsibleLabels? = null
    lateinit var hintLabel: TextView
    private lateinit var linkLabel: CoreButton
    private var isCollapsed = false
    private lateinit var groupLayout: LinearLayout
    private lateinit var linkLayout: FrameLayout

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0): super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    private fun changeCollapseState(collapse:Boolean){
        shouldCollapse = collapse
        updateView()
        // The sister is refreshed too, so it can follow this view's collapse or be released from
        // it.
        sisterView?.updateView()
    }

    /**
     * Returns true when either label's natural width exceeds half the group's width. For example,
     * with a 400px group, a 220px link stacks. A group width of 0 (not yet laid out) never stacks.
     */
    private fun checkStackIfNeeded():Boolean{
        val maximumWidth = groupLayout.width
        // Measuring with 0, 0 uses unspecified specs, so measuredWidth is the label's
        // unconstrained single-line width.
        linkLabel.measure(0,0)
        val linkWidth = linkLabel.measuredWidth
        if(maximumWidth!= 0 && linkWidth > maximumWidth/2)
            return true
        else {
            hintLabel.measure(0, 0)
            val hintWidth = hintLabel.measuredWidth
            return maximumWidth != 0 && hintWidth > maximumWidth / 2
        }
    }

    private fun collapseViews(){
        groupLayout.orientation = VERTICAL
        val linkParams = linkLabel.layoutParams as FrameLayout.LayoutParams
        linkParams.gravity = Gravity.START
        linkLabel.layoutParams = linkParams
        isCollapsed = true
    }

    private fun initView() {
        val root = inflate(context, R.layout.wp_collapsible_labels, this)
        hintLabel = root.findViewById(R.id.wp_hint)
        linkLabel = root.findViewById(R.id.wp_link)
        groupLayout = root.findViewById(R.id.wp_group)
        linkLayout = root.findViewById(R.id.wp_link_group)
        hintLabel.addOnLayoutChangeListener(this)
    }

    private fun uncollapseViews(){
        groupLayout.orientation = HORIZONTAL
        val linkParams = linkLabel.layoutParams as FrameLayout.LayoutParams
        linkParams.gravity = Gravity.END
        linkLabel.layoutParams = linkParams
        isCollapsed = false
    }

    private fun updateView(){
        sisterView?.apply {
            // A sister that wants to collapse forces this view to collapse as well, whatever its
            // own shouldCollapse says.
            if(shouldCollapse) { this@CollapsibleLabels.collapseViews(); return }
        }
        if(!shouldCollapse) uncollapseViews() else collapseViews() //Only uncollapse if the other one isn't forcing it, but always collapse if one is
    }

    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // The layout is only recomputed when the hint's bounds actually changed, so a relayout
        // with the same bounds leaves the orientation alone.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom)
            changeCollapseState(checkStackIfNeeded())
    }

    /**
     * Set the labels for the views. Only the hint label is necessary. The link label's visibility will be hidden if its string is null
     * @param hint Text for the hint label
     * @param link Text for the link label. If null, the link label will be hidden. If the empty String, it will still appear but takes up no visual space.
     */
    fun setLabels(hint:String, link: String?, loginTheme:IPETheme?, onLinkClicked:()->Unit){
        this.hintLabel.text = hint
         link?.let {
            linkLabel.text = link
            linkLayout.visibility = View.VISIBLE
            linkLabel.setOnClickListener {
                onLinkClicked()
            }
        } ?: run{linkLabel.text = ""; linkLayout.visibility = View.GONE }
        loginTheme?.let{ linkLabel.themeOverride = it}
    }
}
