/*
 * Empty view interface for DFragment that adds nothing beyond BaseView.
 */
package com.client.ytkorean.user_welfare.ui.base;

import com.client.ytkorean.library_base.base.view.BaseView;

public interface FragmentView extends BaseView {

}
