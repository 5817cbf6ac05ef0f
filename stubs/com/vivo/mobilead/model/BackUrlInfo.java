// Stand-in for the vivo ad SDK: the link an ad leads back by. Nothing here reads it.
package com.vivo.mobilead.model;

public class BackUrlInfo {

    public BackUrlInfo(String backUrl, String btnName) {
    }
}
