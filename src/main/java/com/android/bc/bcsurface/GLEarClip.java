/*
 * Splits a closed polygon's edges where they cross each other, and triangulates a polygon by ear
 * clipping. splitWithoutSegmentsIfIntersect turns the point list into a ring of LineSegments. It
 * then uses intersection and splitSegmentsIfIntersect to cut crossing pairs at their crossing
 * point, and returns the endpoints of the final segments. earClippingTriangulation works on a copy
 * of a point list and asks isEar, which uses a shoelace area sign and pointInTriangle, whether
 * each vertex can be cut off as a triangle. All methods are static and keep no state between
 * calls.
 */
package com.android.bc.bcsurface;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class GLEarClip {

    /**
     * Keeps the given PointF references as its endpoints a and b.
     */
    public static class LineSegment {
        PointF a;
        PointF b;

        LineSegment(PointF start, PointF end) {
            a = start;
            b = end;
        }

        /**
         * Returns true when point lies on the closed segment. The cross product of point-a and b-a
         * must be exactly zero in float, and the coordinate along the segment's longer axis must
         * fall between the endpoints, inclusive. For a=(0,0), b=(4,2) and point (2,1), the cross
         * is 2*2-1*4=0 and x=2 is within [0,4], so the result is true.
         */
        public boolean pointOnLine(PointF point) {
            float ab_x = point.x - a.x;
            float ab_y = point.y - a.y;
            float ac_x = b.x - a.x;
            float ac_y = b.y - a.y;
            float f = ab_x * ac_y - ab_y * ac_x;
            if (f != 0) {// 不在同一条直线上
                return false;
            }
            if (Math.abs(ac_x) >= Math.abs(ac_y)) {
                if (ac_x > 0) {
                    return a.x <= point.x && point.x <= b.x;
                } else {
                    return b.x <= point.x && point.x <= a.x;
                }
            } else {
                if (ac_y > 0) {
                    return a.y <= point.y && point.y <= b.y;
                } else {
                    return b.y <= point.y && point.y <= a.y;
                }
            }
        }
    }

    /**
     * Solves a + r(b-a) = c + s(d-c) and returns the crossing point only when both r and s lie in
     * [0,1], so touching at an endpoint also counts. For (0,0)-(2,2) and (0,2)-(2,0), the
     * denominator is -8, r and s are 0.5, and the result is (1,1).
     */
    private static PointF intersection(LineSegment l1, LineSegment l2) {
        PointF a = l1.a;
        PointF b = l1.b;
        PointF c = l2.a;
        PointF d = l2.b;
        float denominator = (d.y - c.y) * (b.x - a.x) - (d.x - c.x) * (b.y - a.y);
        // 若分母为0则r必不存在（平行线、共线）
        if (denominator == 0) {
            return null;
        }
        float r = ((d.x - c.x) * (a.y - c.y) - (d.y - c.y) * (a.x - c.x)) / denominator;
        float s = ((b.x - a.x) * (a.y - c.y) - (b.y - a.y) * (a.x - c.x)) / denominator;
        // 交点不在两条线段上则不相交
        if ((r < 0 || r > 1) || (s < 0 || s > 1)) {
            return null;
        }
        float x = a.x + r * (b.x - a.x);
        float y = a.y + r * (b.y - a.y);
        return new PointF(x, y);
    }

    /**
     * Returns four pieces in the order l1.a-X, X-l1.b, l2.a-X, X-l2.b when the segments cross at a
     * point X that equals none of the four endpoints. Otherwise it returns the two inputs
     * unchanged, and callers tell the cases apart by list size.
     */
    private static List<LineSegment> splitSegmentsIfIntersect(LineSegment l1, LineSegment l2) {
        List<LineSegment> result = new ArrayList<>();
        PointF intersection = intersection(l1, l2);
        if (intersection != null && !intersection.equals(l1.a) && !intersection.equals(l1.b)
                && !intersection.equals(l2.a) && !intersection.equals(l2.b)) {// 有交点且交点不是任何端点
            result.add(new LineSegment(l1.a, intersection));
            result.add(new LineSegment(intersection, l1.b));
            result.add(new LineSegment(l2.a, intersection));
            result.add(new LineSegment(intersection, l2.b));
        } else {// 其他情况，线段不修改
            result.add(l1);
            result.add(l2);
        }
        return result;
    }

    /**
     * Returns the input list itself when it is null or has fewer than four points. Otherwise it
     * returns a new list with two points per final segment, start then end, so shared vertices
     * appear twice.
     */
    public static List<PointF> splitWithoutSegmentsIfIntersect(List<PointF> points) {
        if (points == null || points.size() < 4) {// 三角形不需要操作，少于三个点的不合法
            return points;
        }
        PointF start = points.get(0);
        PointF end = points.get(points.size() - 1);

        List<LineSegment> segments = new ArrayList<>();
        for (int i = 0; i < points.size() - 1; ++i) {
            segments.add(new LineSegment(points.get(i), points.get(i + 1)));
        }
        // This is a reference comparison: the closing edge back to the first point is skipped only
        // when the list ends with the very same PointF object it starts with.
        if (start != end) {
            segments.add(new LineSegment(end, start));
        }

        List<LineSegment> newSegments = new ArrayList<>();
        boolean isNewSegmentsMakeup;
        // Each pass finds the first crossing pair (i, j) and rebuilds the list with segments i and
        // j each replaced in place by their two halves. It then restarts the scan, and stops after
        // a pass with no split. Adjacent edges meet at a shared endpoint, so they are not split.
        // For the bow-tie (0,0),(2,2),(2,0),(0,2), edges 0 and 2 are cut at (1,1), which leaves
        // six segments.
        do {
            isNewSegmentsMakeup = false;
            for (int i = 0; i < segments.size(); ++i) {
                LineSegment line1 = segments.get(i);
                for (int j = i + 1; j < segments.size(); j++) {
                    LineSegment line2 = segments.get(j);
                    List<LineSegment> splitSegments = splitSegmentsIfIntersect(line1, line2);
                    if (splitSegments.size() != 4)
                        continue;
                    for (int k = 0; k < segments.size(); k++) {
                        if (k == i) {
                            newSegments.add(splitSegments.get(0));
                            newSegments.add(splitSegments.get(1));
                        } else if (k == j) {
                            newSegments.add(splitSegments.get(2));
                            newSegments.add(splitSegments.get(3));
                        } else {
                            newSegments.add(segments.get(k));
                        }
                    }
                    isNewSegmentsMakeup = true;
                    // Only one split is made per pass, because the rebuilt list shifts every later
                    // index.
                    break;
                }
                if (isNewSegmentsMakeup) {
                    segments.clear();
                    segments.addAll(newSegments);
                    newSegments.clear();
                    break;
                }
            }
        } while (isNewSegmentsMakeup);

        List<PointF> resultPoints = new ArrayList<>();
        for (LineSegment s : segments) {
            resultPoints.add(s.a);
            resultPoints.add(s.b);
        }
        return resultPoints;
    }

    /**
     * earClippingTriangulation fills these as the previous, current and next vertex of a clipped
     * ear.
     */
    public static class Triangle {
        PointF a;
        PointF b;
        PointF c;

        Triangle(PointF a, PointF b, PointF c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }

    /**
     * Clips one ear per pass from a copy, leaving the caller's list untouched. The first vertex
     * whose wrap-around neighbours form an ear becomes a triangle and is removed, until fewer than
     * three points remain. A counter-clockwise square (0,0),(1,0),(1,1),(0,1) yields two
     * triangles.
     */
    public static List<Triangle> earClippingTriangulation(List<PointF> points) {
        List<Triangle> triangles = new ArrayList<>();
        List<PointF> copy = new ArrayList<>(points);

        while (copy.size() >= 3) {// 剩下的2个点不足以构成三角形
            for (int i = 0; i < copy.size(); ++i) {// 老式for，支持List.remove(object)
                PointF a = copy.get((i - 1 + copy.size()) % copy.size());
                PointF b = copy.get(i);
                PointF c = copy.get((i + 1) % copy.size());
                if (isEar(a, b, c, copy)) {
                    triangles.add(new Triangle(a, b, c));
                    // Removes by value: the first element equal to b under PointF.equals is
                    // dropped.
                    copy.remove(b);
                    break;
                }
            }
        }
        return triangles;
    }

    /**
     * b is an ear when the turn a-b-c has the same sign as the polygon's signed area (or is
     * collinear), and no other remaining point lies strictly inside abc. The area is recomputed
     * over all points on every call. For the counter-clockwise square the area sum is 2, and
     * a=(0,1), b=(0,0), c=(1,0) gives a cross of 1, so b is convex.
     */
    private static boolean isEar(PointF a, PointF b, PointF c, List<PointF> points) {
        LineSegment ac = new LineSegment(a, c);//ac，b是否为耳朵，看b是否为凸点且没有其他点在三角形abc的内部
        float area = 0;
        for (int i = 0; i < points.size(); ++i) {
            PointF p = points.get(i);
            PointF q = points.get((i + 1) % points.size());
            area += p.x * q.y - q.x * p.y;
        }
        float cross = (b.x - a.x) * (c.y - b.y) - (b.y - a.y) * (c.x - b.x);
        if (cross * area < 0) {// b is reflex relative to the polygon's winding
            return false;
        }
        for (PointF p : points) {
            if (!p.equals(a) && !p.equals(b) && !p.equals(c)) {//当前点不参与构造三角形，但是可能在三角形内部
                if (pointInTriangle(a, b, c, p)) {
                    return false;
                }
            }
        }
        return true;
    }

    // 重心坐标法判断点是否严格在三角形内部
    private static boolean pointInTriangle(PointF a, PointF b, PointF c, PointF p) {
        // abc is twice the signed triangle area. s weights a, t weights b and one weights c, and
        // all three must be strictly positive. A point on an edge or vertex therefore counts as
        // outside and does not block an ear.
        float abc = (b.y - c.y) * (a.x - c.x) + (c.x - b.x) * (a.y - c.y);
        float s = ((b.y - c.y) * (p.x - c.x) + (c.x - b.x) * (p.y - c.y)) / abc;
        float t = ((c.y - a.y) * (p.x - c.x) + (a.x - c.x) * (p.y - c.y)) / abc;
        float one = 1 - s - t;
        return s > 0 && t > 0 && one > 0;
    }
}
