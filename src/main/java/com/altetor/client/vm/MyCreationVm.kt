/*
 * Declares a view model with no members beyond those it inherits from BaseViewModel.
 */
package com.altetor.client.vm

class MyCreationVm : BaseViewModel()
