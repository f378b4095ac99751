/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served): an in-process IM, see V2TIMManager. */
package com.tencent.imsdk.message;

public class MessageBaseElement {
    private final int elementType;

    public MessageBaseElement(int elementType) {
        this.elementType = elementType;
    }

    public int getElementType() {
        return elementType;
    }
}
