/*
 * Immutable value object holding an owner label and two int codes. Equality, hashing and the text
 * form treat the fixed extra properties as false or null. equals accepts any ComplianceOptions
 * implementation, comparing the label, the inactive state and both codes through ViewStateMapper.
 */
package app.measurement;

import unnamed.ViewStateMapper;

public final class FileComplianceOptions extends ComplianceOptions {
    public final String fileOwner;
    public final int fileChecks;
    public final int filePurpose;

    public FileComplianceOptions(String str, int i, int i2) {
        this.fileOwner = str;
        this.fileChecks = i;
        this.filePurpose = i2;
    }

    public final int getCount() {
        return this.fileChecks;
    }

    public final int getLimit() {
        return this.filePurpose;
    }

    public final String getLabel() {
        return this.fileOwner;
    }

    /**
     * reset and clear do nothing here, and isActive is always false.
     */
    public final void reset() {
    }

    public final void clear() {
    }

    public final boolean isActive() {
        return false;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ComplianceOptions) {
            ComplianceOptions options = (ComplianceOptions) obj;
            // The label is compared with fileOwner.equals, so a null owner throws
            // NullPointerException.
            if (this.fileOwner.equals(options.getLabel()) && !options.isActive() && ViewStateMapper.codesEqual(this.fileChecks, options.getCount())) {
                options.reset();
                options.clear();
                if (ViewStateMapper.codesEqual(this.filePurpose, options.getLimit())) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        // Each property is XORed into an accumulator that starts from 1000003 and is multiplied by
        // 1000003 between steps. 1237 is Boolean.hashCode(false) for the fixed false property, and
        // the two 0s stand for the two null properties printed by toString.
        return ((((((((((this.fileOwner.hashCode() ^ 1000003) * 1000003) ^ 1237) * 1000003) ^ ViewStateMapper.codeHash(this.fileChecks)) * 1000003) ^ 0) * 1000003) ^ 0) * 1000003) ^ ViewStateMapper.codeHash(this.filePurpose);
    }

    public final String toString() {
        String str = this.fileOwner;
        String b = FetchBlogCategoriesCoroutine.nameOf(this.fileChecks);
        String b2 = RatingChangeListener.nameOf(this.filePurpose);
        StringBuilder stringBuilder = new StringBuilder("FileComplianceOptions{fileOwner=");
        stringBuilder.append(str);
        stringBuilder.append(", hasDifferentDmaOwner=");
        stringBuilder.append(false);
        stringBuilder.append(", fileChecks=");
        stringBuilder.append(b);
        stringBuilder.append(", dataForwardingNotAllowedResolver=");
        stringBuilder.append("null");
        stringBuilder.append(", multipleProductIdGroupsResolver=");
        stringBuilder.append("null");
        stringBuilder.append(", filePurpose=");
        stringBuilder.append(b2);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
