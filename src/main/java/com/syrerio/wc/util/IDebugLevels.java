/*
 * Bit flags for Dprint's debug mask; they combine with |, and DEBUG_ALL sets every bit up to
 * CACHE_OFF.
 */
package com.syrerio.wc.util;

public interface IDebugLevels
	{
		public static final int 
			OFF			= 0,
			BASIC		= 1,
			METH_ENTER	= 2,
			METH_EXIT	= 4,
			METH_DETAIL	= 8,
			METH_VARS	= 16,
			METH_EXT 	= 256,
			METH_GET	= 1024,
			METH_SET	= 2048,
			CACHE_OFF	= 4096,
			DEBUG_ALL	= 8191; 
	}
