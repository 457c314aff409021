/*
 * Orders k-line items by ascending ts. The long overload returns -1, 0 or 1 by comparison rather
 * than subtraction, so ts 5 against 9 gives -1.
 */
package com.braviza.finance.data.response.tx;

import java.util.Comparator;

class KLineComparator implements Comparator<KLineResp.Item> {
    final KLineResp resp;

    KLineComparator(KLineResp resp) {
        this.resp = resp;
    }

    @Override
    public int compare(KLineResp.Item lhs, KLineResp.Item rhs) {
        return compare(lhs.ts, rhs.ts);
    }

    public int compare(long lhs, long rhs) {
        return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
    }
}
