package cloud;

public final class CloudMetaData extends BeanPropertySetter {

	@Override
		public boolean equals(Object obj) {
			// The same instance is always equal; null or another class never is.
			if (this == obj) return true;
			if (obj != null && CloudMetaData.class == obj.getClass()) {
				return true;
			}
			return false;
		}

	@Override
		public int hashCode() {
			// Every instance is equal to every other, so all share one hash code.
			return 0;
		}

	@Override
		public String toString() {
			// Fixed text; no state of this instance is read.
			return "CloudMetaData{folder=false, path='null', name='null', size=0, modifiedAt=null, imageMetaData=null, contentModifiedAt=null}";
		}

}
