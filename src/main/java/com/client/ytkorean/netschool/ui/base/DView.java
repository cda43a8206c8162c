/*
 * View interface for DFragment that adds nothing beyond BaseView.
 */
package com.client.ytkorean.netschool.ui.base;

import com.client.ytkorean.library_base.base.view.BaseView;

public interface DView extends BaseView {
}
