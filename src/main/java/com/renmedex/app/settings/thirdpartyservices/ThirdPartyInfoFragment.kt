/*
 * Inflates a fixed layout and adds no behaviour.
 */
package com.renmedex.app.settings.thirdpartyservices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmedex.app.base.BaseFragment
import com.renmedex.app.settings.R

/** Names the outside services the app works with. */
class ThirdPartyInfoFragment : BaseFragment() {

    /**
     * attachToRoot is false because the fragment manager attaches the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_third_party_info, container, false)
}
