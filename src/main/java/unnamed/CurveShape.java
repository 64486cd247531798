package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * A closed outline built from control points. Each edge is moved parallel to itself by offset,
 * away from the centroid when both its ends are locked and toward it otherwise. The corners are
 * where neighbouring moved edges meet.
 */
public class CurveShape {
    
    public List<ItemTransform> controlPoints;
    
    public int pointCount = 0;
    public int offsetX = 0;
    public float offset = 0;
    public boolean filled = true;
    public boolean curved = true;
    
    public List<Boolean> sideFlags = new ArrayList<>();
    public PointF center;
    public List<PointF> cachedPoints = null;
    
    public String assetPath;
    public Context context;
    
    public boolean flipped = false;
    
    /**
     * Constructor
     * @param points The control points
     * @param count The point count
     * @param x The x offset
     * @param offset The offset
     */
    public CurveShape(List<ItemTransform> points, int count, int x, int offset) {
        this.controlPoints = points;
        pointCount = count;
        offsetX = x ;
        this.offset = offset;
    }
    
    /**
     * Sets the offset
     * @param value The offset
     */
    public void setOffset(int value) {
        this.offset = value;
    }
    
    /**
     * Retrieves the offset
     * @return The offset rounded to an int
     */
    public int getOffset() {
        // Adds 0.5 before the cast, which truncates toward zero. So 2.5 gives 3 and 2.4 gives 2,
        // but negative offsets round toward zero: -1.7 gives -1.
        return (int) (offset + 0.5f);
    }
    
    /**
     * Tells whether the object is curved
     * @return The curved flag
     */
    public boolean isCurved() {
        return curved;
    }
    
    public boolean isFilled() {
        return filled;
    }
    
    public boolean isFlipped() {
        return flipped;
    }
    
    public String getAssetPath() {
        return assetPath;
    }
    
    public int getOffsetX() {
        return offsetX;
    }
    
    /**
     * Sets the x offset
     * @param value The x offset
     */
    public void setOffsetX(int value) {
        this.offsetX = value;
    }
    
    /**
     * Sets whether the object is curved
     * @param isCurved The curved flag
     */
    public void setCurved(boolean isCurved) {
        this.curved = isCurved;
    }
    
    /**
     * Sets a flag of whether the object is filled
     * @param isFilled The filled flag
     */
    public void setFilled(boolean isFilled) {
        this.filled = isFilled;
    }
    
    /**
     * Gets the scaled points
     * @param scale The y scale factor
     * @return The offset points
     */
    public List<PointF> getScaledPoints(float scale) {
        // Unit scale and zero origin keep the points in shape coordinates. scale only divides
        // offset where an edge's foot lies straight above or below the centroid.
        return computeOffsetPoints(1.0f, 1.0f, 0, 0, scale);
    }
    
    /**
     * Decodes a a bitmap from an asset and retrieves it
     * @param context The android context
     * @return The retrieed bitmap
     */
    public Bitmap loadBitmap(Context context) {
        // Uses the context argument, not the stored field. Returns null when no asset path is set.
        if (assetPath != null) {
            return BitmapUtils.decodeAssetBitmap(context.getResources(), assetPath);
        }
        return null;
    }
    
    /**
     * Retrieves a Rect object of a certain scale
     * @param scale The scale
     * @return The retrieved Rect object
     */
    public Rect getBounds(float scale) {
        
        // The centroid is computed once and kept. After control points move, center and
        // cachedPoints must be set to null to get fresh bounds.
        if (center == null) {
            center = computeCentroid();
        }
        
        // Needs offsetX above -1 and at least one control point; otherwise the list is empty and
        // get(0) throws.
        List<Point> transformedPoints = getTransformedPoints(scale);
        
        int maxX = transformedPoints.get(0).x;
        int minX = transformedPoints.get(0).x;
        int maxY = transformedPoints.get(0).y;
        int minY = transformedPoints.get(0).y;
        
        for (int i = 0; i < transformedPoints.size(); i++) {
            
            int x = transformedPoints.get(i).x;
            int y = transformedPoints.get(i).y;
            
            if (maxX < x) {
                maxX = x;
            }
            if (maxY < y) {
                maxY = y;
            }
            if (minX > x) {
                minX = x;
            }
            if (minY > y) {
                minY = y;
            }
        }
        
        // The extreme points sit on the right and bottom edges themselves.
        Rect bounds = new Rect(minX, minY, maxX, maxY);
        return bounds;
    }
    
    /**
     * Sets whether the item is flipped
     * @param value The flip flag
     */
    public void setFlipped(boolean value) {
        flipped = value;
    }
    
    /**
     * Assembles a list of the transformed points
     * @param scale the scale of the points
     * @return the list of transformed points
     */
    public List<Point> getTransformedPoints(float scale) {
        List<Point> transformedPoints = new ArrayList<Point>();
        List<PointF> offsetPoints = getScaledPoints(scale);
        
        if (offsetX > -1) {
            // shrink a 3060-wide frame by offsetX on each side
            float scaleX = 3060 - offsetX * 2;
            // Example: offsetX 30 gives (3060 - 60) / 3060 ≈ 0.980. So x 0 lands at 30 and x 3060
            // near 3030, leaving 30 on each side.
            scaleX = (scaleX / 3060.0f);
            
            for (int i = 0; i < offsetPoints.size(); i++) {
                PointF point = offsetPoints.get(i);
                Point out = new Point();
                // Points left of the centroid are nudged down by 0.5 and the rest up by 1.91
                // before truncation. This pushes each point away from the centre by up to about
                // two units.
                if (point.x < center.x) {
                    out.x = (int) (point.x * scaleX - 0.5f) + offsetX;
                } else {
                    out.x = (int) (point.x * scaleX + 1.91f) + offsetX;
                }
                if (point.y < center.y) {
                    // y reuses the x factor, so the shape shrinks uniformly before scale stretches
                    // it vertically. The top margin is offsetX * scale.
                    out.y = (int) (point.y * scaleX * scale - 0.5f + offsetX * scale);
                } else {
                    out.y = (int) (point.y * scaleX * scale + 1.91f + offsetX * scale);
                }
                transformedPoints.add(out);
                
            }
        }
        
        return transformedPoints;
    }
    
    /**
     * Constructs a path object that contains the control points of this object
     * @param sx The x scale factor
     * @param sy The y scale factor
     * @param x The x coordinate
     * @param y The y coordinate
     * @param scale The y scale factor of the points
     * @return The path
     */
    public Path buildPath(float sx, float sy, int x, int y, float scale) {
        Path somePath = new Path();
        List<Point> points = getTransformedPoints(scale);
        
        // Fewer than three points enclose nothing, so callers get null instead of a path.
        if (points.size() < 3) {
            return null;
        }
        
        // controlPoints and points share indices because the offset step yields one corner per
        // control point.
        for (int i = 0; i < points.size(); i++) {
            int drawX = (int) (((points.get(i).x - x) * sx) + 0.5f);
            int drawY = (int) (((points.get(i).y - y) * sy) + 0.5f);

            if (i == 0) {
                somePath.moveTo(drawX, drawY);
            } else {
                // A selected control point makes a quadratic: point i becomes the control point
                // and point i + 1 the end, which the loop then skips. A selected last point ends
                // its curve at the first point.
                if (controlPoints.get(i).isSelected()) {
                    i++;
                    int drawX2 = (int) (((points.get(i % points.size()).x - x) * sx) + 0.5f);
                    int drawY2 = (int) (((points.get(i % points.size()).y - y) * sy) + 0.5f);
                    somePath.quadTo(drawX, drawY, drawX2, drawY2);
                } else {
                    somePath.lineTo(drawX, drawY);
                }
            }
        }
        
        // close() adds the final straight edge back to the first point.
        somePath.close();
        return somePath;
    }
    
    /**
     * Constructor
     * @param points The points
     * @param count The point count
     * @param x The x offset
     * @param offset The offset
     * @param bitmapPath The path for the bitmap
     * @param c The android context
     */
    public CurveShape(List<ItemTransform> points, int count, int x, int offset, String bitmapPath, Context c) {
        this.controlPoints = points;
        pointCount = count;
        offsetX = x;
        this.offset = offset;
        assetPath = bitmapPath;
        this.context = c;
    }

    /**
     * Computes the midpoints
     * @return The computed midpoints
     */
    public List<PointF> computeMidpoints() {
        // One foot per edge is taken: the perpendicular from the centroid onto edge i→i+1, then
        // onto the closing edge last→first. The list therefore has as many entries as control
        // points.
        if (center == null) {
            center = computeCentroid();
        }

        List<PointF> midpointList = new ArrayList<PointF>();
        // sideFlags is rebuilt in step with the returned list. Entry i is true only when both ends
        // of edge i are locked.
        sideFlags.clear();
        
        for (int i = 0; i < controlPoints.size() - 1; i++) {
            
            PointF point1 = toPointF(controlPoints.get(i).position);
            PointF point2 = toPointF(controlPoints.get(i + 1).position);
            PointF midpoint = projectPoint(point1, point2, center);
            if (controlPoints.get(i).isLocked() && controlPoints.get(i + 1).isLocked()) {
                sideFlags.add(true);
            } else {
                sideFlags.add(false);
            }
            
            midpointList.add(midpoint);
        }
        
        PointF pointA = toPointF(controlPoints.get(0).position);
        PointF pointB = toPointF(controlPoints.get(controlPoints.size() - 1).position);
        PointF midpoint2 = projectPoint(pointA, pointB, center);
        if (controlPoints.get(0).isLocked() && controlPoints.get(controlPoints.size() - 1).isLocked()) {
            sideFlags.add(true);
        } else {
            sideFlags.add(false);
        }
        midpointList.add(midpoint2);
        return midpointList;
    }
    
    /**
     * Computes and retrieves the centroid
     * @return The computed centroid
     */
    public PointF computeCentroid() {

        // Shoelace formula. For the square (0,0),(2,0),(2,2),(0,2) the cross terms sum to 8, the
        // area is 4 and the centroid is (24/24, 24/24) = (1,1). Clockwise order makes area
        // negative, which cancels in the division. Zero area divides by zero.
        int n = controlPoints.size();
        
        // The extra slot repeats the first point so j + 1 wraps without a modulo.
        PointF[] points = new PointF[n + 1];
        
        for (int i = 0; i < n; i++) {
            points[i] = new PointF(controlPoints.get(i).position.x, controlPoints.get(i).position.y);
        }
        
        points[n] = new PointF();
        points[n].x = points[0].x;
        points[n].y = points[0].y;
        float area = 0;
        
        for (int j = 0; j < n; j++) {
            area += crossProduct(j, j + 1, points);
        }
        
        area /= 2.0;
        float cx, cy;
        cx = cy = 0;
        
        for (int j = 0; j < n; j++) {
            cx += (points[j].x + points[j + 1].x) * crossProduct(j, j + 1, points);
            cy += (points[j].y + points[j + 1].y) * crossProduct(j, j + 1, points);
        }
        
        cx /= (6 * area);
        cy /= (6 * area);

        // Rounded to whole units.
        return new PointF((float) Math.round(cx), (float) Math.round(cy));
    }


    /**
     * Leaves controlPoints null, so the geometry methods need it set first.
     */
    public CurveShape() {
        pointCount = 0;
        offsetX = 0;
        offset = 0.0F;
        filled = true;
        curved = true;
        sideFlags = new ArrayList<Boolean>();
        cachedPoints = null;
        flipped = false;
    }
    /**
     * Computes offset points
     * @param sx x coord scale
     * @param sy y coord scale
     * @param x x coord
     * @param y y coord
     * @param scale scale factor
     * @return offset points
     */
    public List<PointF> computeOffsetPoints(float sx, float sy, int x, int y, float scale) {
        
        if (center == null) {
            center = computeCentroid();
        }
        
        List<PointF> points = null;
        
        // The feet and sideFlags are computed once. After control points or lock states change,
        // cachedPoints must be set to null.
        if (cachedPoints == null) {
            cachedPoints = computeMidpoints();
        }
        
        points = cachedPoints;
        
        List<PointF> computedPoints = new ArrayList<PointF>();
        List<PointF> computedPoints2 = new ArrayList<PointF>();
        List<LineSegment> vectors = new ArrayList<LineSegment>();

        // Each foot is pushed along the ray from the centroid: outward by offset when sideFlags is
        // true, inward otherwise.
        for (int i = 0; i < points.size(); i++) {

            double l = 0.0, n = 0.0;
            double distance2 = distance(center, points.get(i));
            // This is the cosine of the ray's angle to the x axis. dx is rounded first, so a ray
            // within half a unit of vertical gives exactly 0 and takes the branch below.
            n = directionCosine(center, points.get(i));
            float calculatedX = center.x;
            
            if (n != 0.0) {
                
                if (sideFlags.get(i)) {
                    calculatedX = (float) ((offset + distance2) * n) + center.x;
                } else {
                    calculatedX = (float) ((distance2 - offset) * n) + center.x;
                }
            }
            
            float calculatedY = intersectionOffset(calculatedX, center, points.get(i));
            // For a vertical ray the foot's side of the centroid picks up or down.
            if (n == 0.0) {
                
                if (points.get(i).y > center.y) {

                    if (sideFlags.get(i)) {
                        calculatedY = points.get(i).y + offset / scale;
                    } else {
                        calculatedY = points.get(i).y - offset / scale;
                    }

                } else if (!sideFlags.get(i)) {
                    calculatedY = points.get(i).y + offset / scale;
                } else {
                    calculatedY = points.get(i).y - offset / scale;
                }
            }
            
            computedPoints.add(new PointF((calculatedX - x) * sx, (calculatedY - y) * sx));
            
            // This is the line through control point i and its foot, which both lie on edge i. The
            // first l is its y-intercept, the second its slope. For (2,5) and (4,9) the intercept
            // is (2·9 − 5·4)/(2 − 4) = 1 and the slope is (5 − 1)/2 = 2.
            float frenchX = controlPoints.get(i).position.x;
            float frenchY = controlPoints.get(i).position.y;
            float nativeX = points.get(i).x;
            float nativeY = points.get(i).y;
            
            if ((frenchX - nativeX) != 0.0) {
                l = ((frenchX * nativeY) - (frenchY * nativeX)) / (frenchX - nativeX);
            }
            
            if (controlPoints.get(i).position.x != 0) {
                l = ((double) (controlPoints.get(i).position.y) - l) / controlPoints.get(i).position.x;
            } else {
                l = ((double) points.get(i).y - l) / points.get(i).x;
            }
            
            // The moved edge keeps that slope but passes through the pushed point.
            double f = calculatedY - l * calculatedX;
            LineSegment lineVector = new LineSegment();
            lineVector.setSlope(l);
            lineVector.setIntercept(f);
            
            PointF pointF = new PointF(calculatedX, calculatedY);
            lineVector.setPoint(pointF);
            
            // A vertical edge has no usable slope, so the corner step takes its x from the stored
            // point instead.
            if ((frenchX - nativeX) == 0.0) {
                lineVector.setVertical(true);
            }
            
            vectors.add(lineVector);
        }
        
        // Repeating the first line closes the ring. Corner i is where moved edges i and i + 1
        // meet, so it sits near control point i + 1, and the last corner sits near control point
        // 0.
        if (vectors.size() > 0) {
            vectors.add(vectors.get(0));
        }
        
        for (int i = 0; i < vectors.size() - 1; i++) {
            
            LineSegment vector1 = vectors.get(i);
            LineSegment vector2 = vectors.get(i + 1);
            float pointX;
            float pointY;
            
            // Vertical lines are handled first because their slope is not used, and a horizontal
            // neighbour gives y directly. Parallel neighbouring edges have no meeting point, and
            // the division then yields infinite or NaN coordinates.
            if (vector1.isVertical()) {
                pointX = vector1.getPoint().x;
                double m = vector2.getSlope();
                pointY = (float) (m * (double) pointX + vector2.getIntercept());
            } else if (vector2.isVertical()) {
                pointX = vector2.getPoint().x;
                double m = vector1.getSlope();
                pointY = (float) (m * (double) pointX + vector1.getIntercept());
            } else if (vector2.getSlope() == 0.0) {
                pointY = (float) vector2.getIntercept();
                pointX = (float) (((double) pointY - vector1.getIntercept()) / vector1.getSlope());
            } else if (vector1.getSlope() == 0.0) {
                pointY = (float) vector1.getIntercept();
                pointX = (float) (((double) pointY - vector2.getIntercept()) / vector2.getSlope());
            } else {
                pointX = (float) ((vector2.getIntercept() - vector1.getIntercept()) / (vector1.getSlope() - vector2.getSlope()));
                double m = vector1.getSlope();
                pointY = (float) (m * (double) pointX + vector1.getIntercept());
            }
            
            PointF pointF2 = new PointF();
            pointF2.x = (pointX - x) * sx;
            pointF2.y = (pointY - y) * sx;
            computedPoints2.add(pointF2);
        }
        
        points = computedPoints2;
        return points;
    }
    
    /**
     * Computes the distance between two points
     * @param point1 The first point
     * @param point2 The second point
     * @return The distance
     */
    public final double distance(PointF point1, PointF point2) {
        return Math.sqrt((point1.x - point2.x) * (point1.x - point2.x) + (point1.y - point2.y) * (point1.y - point2.y));
    }
    
    public PointF toPointF(Point point) {
        PointF points = new PointF(point);
        return points;
    }
    
    /**
     * Coinciding points give 0/0, which is NaN.
     */
    public final double directionCosine(PointF point1, PointF point2) {
        
        double dx = Math.round(point2.x - point1.x);
        
        double dist = Math.sqrt((point2.x - point1.x) * (point2.x - point1.x) + (point2.y - point1.y) * (point2.y - point1.y));
        return dx / dist;
    }
    
    /**
     * The line through both points is written as a·y + b·x + c = 0 and solved for y at xValue. For
     * (0,0),(2,4) and xValue 1 it returns 2. Within 0.01 of vertical it returns y1 − y0, an offset
     * rather than a coordinate.
     */
    public final float intersectionOffset(float xValue, PointF point1, PointF point2) {
        
        float x0 = point1.x;
        float y0 = point1.y;
        float x1 = point2.x;
        float y1 = point2.y;
        
        float a = x1 - x0;
        float b = y0 - y1;
        float c = (x0 * y1) - (x1 * y0);
        
        if (Math.abs(a) > 0.01) {
            return ((-c / a) - (b / a) * xValue);
        } else {
            return -b;
        }
    }
    
    /**
     * Computes the cross product 
     * @param index0 The index of the first point
     * @param index1 The index of the second point
     * @param points The array of points
     * @return The computed cross product
     */
    public double crossProduct(int index0, int index1, PointF[] points) {
        // Twice the signed area of the triangle formed with the origin.
        return points[index0].x * points[index1].y - points[index1].x * points[index0].y;
    }
    
    /**
     * Projects a point onto the line through two points
     * @param startPoint The starting point
     * @param endPoint The ending point
     * @param point The point to be projected
     * @return The projected point
     */
    public PointF projectPoint(PointF startPoint, PointF endPoint, PointF point) {
        return projectOntoLine(point.x, point.y, startPoint.x, startPoint.y, endPoint.x, endPoint.y);
    }
    
    /**
     * Projects a value (x, y) onto a line reference by two coordinates
     * @param x The x coord to be projected
     * @param y The y coord to be projected
     * @param x0 The x coord of the first point of the line
     * @param y0 The y coord of the first point of the line
     * @param x1 The x coord of the second point of the line
     * @param y1 The y coord of the second point of the line
     * @return The projection
     */
    public final PointF projectOntoLine(float x, float y, float x0, float y0, float x1, float y1) {
        float dx = x1 - x0, dy = y1 - y0;
        
        // t is the foot's position along the segment, 0 at the first point and 1 at the second.
        // Projecting (1,1) onto (0,0)-(2,0) gives t = 0.5 and (1,0). Coinciding line points divide
        // by zero.
        float t = ((x - x0) * dx + (y - y0) * dy) / ((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
        
        return new PointF(x0 + t * dx, y0 + t * dy);
    }

}
