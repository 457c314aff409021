/*
 * Adds nothing of its own; all behavior comes from BaseFragmentActivity.
 */
package com.braviza.finance.base;

public class BaseListFragmentActivity extends BaseFragmentActivity {
	
}
