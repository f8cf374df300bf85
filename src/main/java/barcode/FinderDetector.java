/*
 * Finds the four corners of a blob of set pixels in a BitMatrix. The constructor fixes a small
 * search box around a start point. detect() grows that box edge by edge until every edge line is
 * empty, then sweeps diagonals inward from each box corner to the nearest set pixel. expandCorners
 * then shifts each of the four hits by one pixel. An edge reaching the image border, or a corner
 * sweep that finds nothing, ends in NotFoundException.
 */
package barcode;

import common.BitMatrix;
import decoder.NotFoundException;
import decoder.ResultPoint;

public final class FinderDetector {

    private final BitMatrix matrix;
    private final int height;
    private final int width;
    /**
     * The starting search box, inclusive on all sides; detect() copies these into locals, so every
     * call starts again from the same box.
     */
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    public FinderDetector(BitMatrix matrix) throws NotFoundException {
        // Defaults to a 10-pixel box centred on the image: halfSize is 5, so a 640x480 image gives
        // left 315, right 325, top 235 and bottom 245.
        this(matrix, 10, matrix.getWidth() / 2, matrix.getHeight() / 2);
    }

    /**
     * 扩大二维码矩形
     */
    private ResultPoint[] expandCorners(ResultPoint p1a, ResultPoint p2a, ResultPoint p3a, ResultPoint p4a) {

        ResultPoint[] corners = null;

        float p1x = p1a.getX();
        float p1y = p1a.getY();
        float p2x = p2a.getX();
        float p2y = p2a.getY();
        float p3x = p3a.getX();
        float p3y = p3a.getY();
        float p4x = p4a.getX();
        float p4y = p4a.getY();

        // Branches on whether the first argument (the bottom-right hit from detect) lies in the
        // left half of the image; for width 640 that means x below 320. Both branches order the
        // result top-left, bottom-left, top-right, bottom-right, moving each point one pixel on
        // both axes with the signs shown.
        if (p1x < ((float) this.width / 2)) {
            corners = new ResultPoint[]{
                    new ResultPoint(p4x - 1.0f, p4y + 1.0f),
                    new ResultPoint(p2x + 1.0f, p2y + 1.0f),
                    new ResultPoint(p3x - 1.0f, p3y - 1.0f),
                    new ResultPoint(p1x + 1.0f, p1y - 1.0f),
            };
        } else {
            corners = new ResultPoint[]{
                    new ResultPoint(p4x + 1.0f, p4y + 1.0f),
                    new ResultPoint(p2x + 1.0f, p2y - 1.0f),
                    new ResultPoint(p3x - 1.0f, p3y + 1.0f),
                    new ResultPoint(p1x - 1.0f, p1y - 1.0f),
            };
        }

        return corners;
    }

    /**
     * Scans an inclusive span of one line: with alignX it walks x on row fixedIndex, otherwise y
     * on column fixedIndex, returning at the first set pixel.
     */
    private boolean hasSetPixelAlong(int from, int to, int fixedIndex, boolean alignX) {
        if (alignX) {
            for (int x = from; x <= to; x++) {
                if (matrix.get(x, fixedIndex)) {
                    return true;
                }
            }
        } else {
            for (int y = from; y <= to; y++) {
                if (matrix.get(fixedIndex, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    private ResultPoint findSetPixelAlong(float x1, float y1, float x2, float y2) {
        // Tests count rounded points from (x1,y1) toward (x2,y2), never reaching the end point.
        // For a size-3 diagonal the length is 4.24, so count is 4 with steps of 0.75; size 1 gives
        // count 1 and tests only the start point.
        int count = MathUtils.round(MathUtils.distance(x1, y1, x2, y2));
        float dx = (x2 - x1) / count;
        float dy = (y2 - y1) / count;

        int x, y;
        for (int i = 0; i < count; i++) {
            x = MathUtils.round(x1 + i * dx);
            y = MathUtils.round(y1 + i * dy);
            if (matrix.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }

        return null;
    }

    /**
     * 查找二维码边界点
     */
    public ResultPoint[] detect() throws NotFoundException {
        // 搜索区域左上角
        int left = this.left;
        int top = this.top;
        // 搜索区域右下角
        int right = this.right;
        int bottom = this.bottom;

        // hasPixels records whether the current pass moved any edge. Each xMoved flag outlives its
        // pass and records that the edge has met a set pixel at least once.
        boolean done = false;
        boolean found = false;
        boolean hasPixels = true;
        boolean moved = false;
        boolean rightMoved = false;
        boolean bottomMoved = false;
        boolean leftMoved = false;
        boolean topMoved = false;
        while (hasPixels) {
            hasPixels = false;
            moved = true;//默认往右试探
            // Until rightMoved is set, the edge steps past empty columns to reach the blob; after
            // that it advances only while its column holds a set pixel. The other three loops
            // follow the same rule, and an edge that runs off the image sets done.
            while ((moved || !rightMoved) && right < width) {
                moved = hasSetPixelAlong(top, bottom, right, false);
                if (moved) {
                    right++;
                    rightMoved = true;
                    hasPixels = true;
                } else if (!rightMoved) {
                    right++;
                }
            }
            if (right >= width) {
                done = true;//往右超过图像宽度，跳出循环
                break;
            }

            moved = true;//当前往右直线上没有像素,试探往下
            while ((moved || !bottomMoved) && bottom < height) {
                moved = hasSetPixelAlong(left, right, bottom, true);
                if (moved) {
                    bottom++;
                    bottomMoved = true;
                    hasPixels = true;
                } else if (!bottomMoved) {
                    bottom++;
                }
            }
            if (bottom >= height) {
                done = true;//往下超过图像高度，跳出循环
                break;
            }

            moved = true;//当前往下直线上没有像素,试探往左
            while ((moved || !leftMoved) && left >= 0) {
                moved = hasSetPixelAlong(top, bottom, left, false);
                if (moved) {
                    left--;
                    leftMoved = true;
                    hasPixels = true;
                } else if (!leftMoved) {
                    left--;
                }
            }
            if (left < 0) {
                done = true;//往左超过图像左上角，跳出循环
                break;
            }

            moved = true; //当前往左直线上没有像素,试探往上
            while ((moved || !topMoved) && top >= 0) {
                moved = hasSetPixelAlong(left, right, top, true);
                if (moved) {
                    top--;
                    hasPixels = true;
                    topMoved = true;
                } else if (!topMoved) {
                    top--;
                }
            }
            if (top < 0) {
                done = true;//往上超过图像左上角，跳出循环
                break;
            }
            if (hasPixels) {
                found = true;
            }
        }

        // A normal exit comes from a pass in which no edge moved, so all four edge lines are empty
        // and the blob lies inside the box.
        if (done || !found) {
            throw NotFoundException.create();
        }

        int width = right - left;
        int size = 1;

        ResultPoint p1 = null;
        // Cuts off the bottom-left corner with a 45-degree line from (left, bottom - size) to
        // (left + size, bottom). The size grows by one until the line meets a set pixel, capped by
        // the box width; the next three loops do the same at the other box corners.
        while (p1 == null && size < width) {
            p1 = findSetPixelAlong(left, bottom - size, left + size, bottom);//左下角
            size++;
        }

        if (p1 == null) {
            throw NotFoundException.create();
        }

        size = 1;
        ResultPoint p4 = null;
        while (p4 == null && size < width) {
            p4 = findSetPixelAlong(left, top + size, left + size, top);//左上角
            size++;
        }

        if (p4 == null) {
            throw NotFoundException.create();
        }

        size = 1;
        ResultPoint p2 = null;
        while (p2 == null && size < width) {
            p2 = findSetPixelAlong(right, top + size, right - size, top);//右上角
            size++;
        }

        if (p2 == null) {
            throw NotFoundException.create();
        }

        size = 1;
        ResultPoint p3 = null;
        while (p3 == null && size < width) {
            p3 = findSetPixelAlong(right, bottom - size, right - size, bottom);//右下角
            size++;
        }


        if (p3 == null) {
            throw NotFoundException.create();
        }

        return expandCorners(p3, p1, p2, p4);
    }

    public FinderDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
        this.matrix = image;
        this.height = image.getHeight();
        this.width = image.getWidth();

        // 半尺寸
        int halfSize = initSize / 2;
        this.left = x - halfSize;
        this.right = x + halfSize;
        this.top = y - halfSize;
        this.bottom = y + halfSize;

        // The box must lie wholly inside the image, because the line scans in detect() index the
        // matrix from these bounds.
        if (this.top < 0 || this.left < 0 || this.bottom >= this.height || this.right >= this.width) {
            throw NotFoundException.create();
        }
    }
}
