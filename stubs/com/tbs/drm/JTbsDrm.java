// A working replacement for the DRM SDK's JTbsDrm, written from its callers: its only use is
// "new JTbsDrm()", which in the SDK loads the native library before PDFEncryptor is used. The
// iText-based PDFEncryptor here needs no native part, so the object holds nothing.
package com.tbs.drm;

public class JTbsDrm {
}
