/*
 * Turns a view with a Camera. Each frame interpolates an angle between fromDegrees and toDegrees
 * and moves the view along Z by a fraction of depth. The mode picks the rotation axis and whether
 * that Z offset grows or shrinks. The camera is created in initialize, so initialize must run
 * before applyTransformation. The final matrix is shifted so the turn pivots on centerX and
 * centerY.
 */
package com.brabeto.android.ads;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

//旋转动画
final class Rotate3dAnimation extends Animation {

  private final float fromDegrees;
  private final float toDegrees;
  private final float centerX;
  private final float centerY;
  private final float depth;
  private final boolean reverse;
  private Camera camera;
  /**
   * 1 rotates about Y and obeys reverse; 2 and 3 rotate about X, with 2 shrinking the Z offset
   * from depth to 0 and 3 growing it from 0 to depth.
   */
  private int mode;

  /**
   * 构造方法
   *
   * @param fromDegrees 开始角度
   * @param toDegrees   结束角度
   * @param centerX     X坐标中心
   * @param centerY     Y坐标中心
   * @param depth       深度
   * @param reverse     是否为回旋
   */
  protected Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depth,
      boolean reverse, int animationMode) {
    this.fromDegrees = fromDegrees;
    this.toDegrees = toDegrees;
    this.centerX = centerX;//X坐标中心
    this.centerY = centerY;//Y坐标中心
    this.depth = depth;
    this.reverse = reverse;
    this.mode = animationMode;
  }

  /**
   * 初始化
   *
   * @param width   宽度
   * @param height  高度
   * @param pwidth  父VIEW 宽度
   * @param pheight 父VIEW 高度
   */
  @Override
  public void initialize(int width, int height, int pwidth, int pheight) {
    super.initialize(width, height, pwidth, pheight);
    camera = new Camera();
  }

  /**
   * 转换
   */
  @Override
  protected void applyTransformation(float interpolatedTime, Transformation transformation) {
    final float x = centerX;
    final float y = centerY;
    final Camera camera = this.camera;

    final Matrix matrix = transformation.getMatrix();

    // save and restore bracket the per-frame changes so they do not build up across frames.
    camera.save();
    switch (mode) {
      case 1:
        float degrees;
        // Example: from 0 to 90 at time 0.5 gives 45 degrees.
        degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        // With reverse the offset grows from 0 to depth; without it, it shrinks from depth to 0.
        if (reverse) {
          camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
          camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        break;
      case 2:
        camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        camera.rotateX(fromDegrees + (toDegrees - fromDegrees) * interpolatedTime);
        break;
      case 3:
        camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        camera.rotateX(fromDegrees + (toDegrees - fromDegrees) * interpolatedTime);
        break;

      // Any other mode copies the camera's untouched matrix, so the view is drawn unrotated.
      default:
        break;
    }

    camera.getMatrix(matrix);
    camera.restore();
    // Translating by minus the center first and by the center last makes the turn pivot on that
    // point, not the top-left corner.
    matrix.preTranslate(-x, -y);
    matrix.postTranslate(x, y);
  }
}
