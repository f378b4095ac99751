/*
 * Computes the SHA-1 fingerprint of the app's own first signing certificate, picking the signing
 * API by platform level and formatting the digest as colon-separated uppercase hex.
 */
package com.dalnotec.app.customviewlibs.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;

/**
 * 读取当前安装包的签名证书指纹。
 */
public final class AppSigning {

    private AppSigning() {
    }

    /**
     * 当前包签名证书的 SHA1，形如 "AB:CD:..."；取不到签名时返回 null。
     */
    public static String getSha1(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            Signature[] signatures;
            // From API 28 signers come from signingInfo; older releases use the signatures field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                signatures = info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
            } else {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                signatures = info.signatures;
            }
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // Only the first signer is fingerprinted.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // Masking maps the signed byte to 0–255, so byte -85 prints as "AB"; a 20-byte
                // digest gives 59 characters.
                sb.append(String.format("%02X", digest[i] & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
