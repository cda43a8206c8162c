/*
 * View interface for LoadingActivity; it adds nothing to BaseView.
 */
package com.client.ytkorean.user_welfare.ui.welfare.load;

import com.client.ytkorean.library_base.base.view.BaseView;

public interface LoadingView extends BaseView {

}
