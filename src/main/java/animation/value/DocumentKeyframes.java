/*
 * Keyframe set for Document values; each createValue call wraps the stored keyframe list in a new
 * DocumentAnimator.
 */
package animation.value;

import animator.BaseAnimator;
import animator.DocumentAnimator;

import text.Document;

import java.util.List;

public final class DocumentKeyframes extends BaseKeyframeAnimation<Document, Document> {
    @Override
    public final BaseAnimator createValue() {
        return new DocumentAnimator(keyframes);
    }

    public DocumentKeyframes(List keyframes) {
        super(keyframes);
    }
}
