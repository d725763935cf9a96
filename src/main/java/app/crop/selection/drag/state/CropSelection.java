/*
 * Models what the user is currently dragging in a crop selection: nothing, one corner, or one
 * edge. None is a single shared instance. DraggingCorner and DraggingEdge each wrap the dragged
 * value and count as equal when they hold the same value object.
 */
package app.crop.selection.drag.state;

import com.lyrebirdstudio.croppylib.util.model.Corner;
import com.weldeza.stepcount.home.camera.crop.model.Edge;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CropSelection {
   public CropSelection() {
   }

   /**
    * Every subclass passes null here; the marker is ignored and only selects this overload.
    */
   public CropSelection(DefaultConstructorMarker $constructor_marker) {
      this();
   }

   public static final class None extends CropSelection {
      /**
       * Built once in the static block, so None checks can compare by reference.
       */
      public static final None INSTANCE;

      public None() {
            super((DefaultConstructorMarker)null);
         }

      static {
         None none = new None();
         INSTANCE = none;
      }
   }

   public static final class DraggingCorner extends CropSelection {
      /**
       * Reassigning this changes equals and hashCode, so avoid it while the selection sits in a
       * hash-based collection.
       */
      public Corner corner;

      public DraggingCorner(Corner corner) {
            super((DefaultConstructorMarker)null);
         this.corner = corner;
      }

      public final Corner getCorner() {
         return this.corner;
      }

      @Override
      public String toString() {
         return "DraggingCorner(corner=" + this.corner + ")";
      }

      @Override
      public int hashCode() {
         return this.corner.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            // Corners are compared with ==, so two selections match only when they hold the same
            // Corner object; null or another subtype gives false.
            return !(other instanceof DraggingCorner) ? false : this.corner == ((DraggingCorner)other).corner;
         }
      }
   }

   public static final class DraggingEdge extends CropSelection {
      public Edge edge;

      public DraggingEdge(Edge edge) {
            super((DefaultConstructorMarker)null);
         this.edge = edge;
      }

      public final Edge getEdge() {
         return this.edge;
      }

      @Override
      public String toString() {
         return "DraggingEdge(edge=" + this.edge + ")";
      }

      @Override
      public int hashCode() {
         return this.edge.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            // As with corners, edges are compared by reference, and a DraggingCorner never equals
            // a DraggingEdge.
            return !(other instanceof DraggingEdge) ? false : this.edge == ((DraggingEdge)other).edge;
         }
      }
   }
}
