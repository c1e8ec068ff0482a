/*
 * Adds nothing to BaseWarp; C2SLocationVer1Warp uses it as its direct parent.
 */
package app.protocol.message2;

import app.protocol.base.BaseWarp;

public class C2SWarp extends BaseWarp {

}
