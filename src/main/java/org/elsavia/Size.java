/*
 * Holds a mutable width and height pair with value equality, a hash that mixes both fields and a
 * "WxH" text form.
 */
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

/** Java version of webrtc::Size. */
@MpaasClassInfo(ExportJarName = "api", Level = "base-component", BundleName = "mobile-artvcs-arm", Product = "MRTC")
public class Size {
  public int width;
  public int height;

  public Size(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public boolean equals(Object object) {
    // Any subclass of Size also passes this check, so two objects of different subclasses can be
    // equal.
    if (object == null || !Size.class.isAssignableFrom(object.getClass())) {
      return false;
    }
    final Size that = (Size) object;
    return this.width == that.width && this.height == that.height;
  }

  @Override
  public int hashCode() {
    // A 640x480 size gives 1 + 65537*640 + 480 = 41944161, and large widths overflow and wrap in
    // int arithmetic.
    return 1 + 65537 * width + height;
  }

  @Override
  public String toString() {
    return width + "x" + height;
  }
}
