/* Stand-in for UpdatePlugin's org.lzh.framework.updatepluginlib.model.Update, written from the app's calls. */
package org.lzh.framework.updatepluginlib.model;

/**
 * The latest version the server offers.
 */
public class Update {
    private int versionCode;
    private String versionName;
    private String updateContent;
    private String updateUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
