/*
 * Target web screen that adds nothing to TargetWebFragment.
 */
package com.rennolix.tjp.fragment.target;

public class TargetMallFragment extends TargetWebFragment {

}
