/* Stand-in for the GDT (Tencent ads) SDK class com.qq.e.comm.managers.GDTADManager (SDK not served, not rebuilt):
 * GdtAdapter only resolves the class to check the SDK is present. */
package com.qq.e.comm.managers;

public class GDTADManager {
}
