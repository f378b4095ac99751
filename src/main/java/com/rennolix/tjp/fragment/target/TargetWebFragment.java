/*
 * WebFragment subclass with no members of its own; TargetMallFragment and TargetMeituanFragment
 * extend it.
 */
package com.rennolix.tjp.fragment.target;

import com.rennolix.tjp.fragment.web.WebFragment;

public class TargetWebFragment extends WebFragment {


}
