/*
 * View type AccountPresenter is bound to; it adds no methods to BaseView.
 */
package com.altetor.client.ui.me;

import com.client.ytkorean.library_base.base.view.BaseView;

public interface AccountView extends BaseView {


}
