/*
 * Uses the parent invitation code fragment unchanged, adding no members.
 */
package com.rennolix.tjp.yunzhong.fragment.login;

import com.rennolix.tjp.fragment.login.LoginInvitationCodeFragment;

public class YzLoginInvitationCodeFragment extends LoginInvitationCodeFragment {
}
