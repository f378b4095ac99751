/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served): an in-process IM, see V2TIMManager. */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private final byte[] data;
    private final String description;
    private final byte[] extension;

    public V2TIMCustomElem(byte[] data, String description, byte[] extension) {
        this.data = data;
        this.description = description;
        this.extension = extension;
    }

    public byte[] getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public byte[] getExtension() {
        return extension;
    }

    @Override
    public String toString() {
        return "V2TIMCustomElem{description=" + description + ", extension=" + (extension == null ? null : new String(extension)) + "}";
    }
}
