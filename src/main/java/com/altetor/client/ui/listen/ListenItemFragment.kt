/*
 * A plain fragment that only passes onCreate and onDestroyView through to Fragment and holds no
 * layout or state.
 */
package com.altetor.client.ui.listen

import android.os.Bundle
import androidx.fragment.app.Fragment

class ListenItemFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
