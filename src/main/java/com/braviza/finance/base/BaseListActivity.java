/*
 * Adds nothing of its own; all behavior comes from BaseActivity.
 */
package com.braviza.finance.base;

public class BaseListActivity extends BaseActivity {
	
}
