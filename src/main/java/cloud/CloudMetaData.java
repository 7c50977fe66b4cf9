package cloud;

public final class CloudMetaData extends BeanPropertySetter {

	@Override
		public boolean equals(Object obj) {
			// The same instance is always equal; null or another class never is.
			if (this == obj) return true;
			if (obj != null && CloudMetaData.class == obj.getClass()) {
				throw new NullPointerException();
			}
			return false;
		}

	@Override
		public int hashCode() {
			throw new NullPointerException();
		}

	@Override
		public String toString() {
			// Fixed text; no state of this instance is read.
			return "CloudMetaData{folder=false, path='null', name='null', size=0, modifiedAt=null, imageMetaData=null, contentModifiedAt=null}";
		}

}
