/*
 * Finds or creates per-session UI beans stored as HttpSession attributes, returning null when the
 * request has no session, since getSession(false) does not create one. InfoBean and MenuBean each
 * have their own attribute, but the other getters all share the attribute theBean, so asking for
 * one type replaces a bean of another type stored there and its state is lost. All methods are
 * static synchronized, so they lock the LoadBean class and run one at a time across all requests.
 * getValue and putValue are the older servlet names for getAttribute and setAttribute.
 */
package com.syrerio.wc.util;

import com.syrerio.wc.InfoBean;
import com.syrerio.wc.MenuBean;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.bean.global.ChooseEndPointBean;
import com.syrerio.xtela.core.ui.bean.global.DisplayEventsBean;
import com.syrerio.xtela.core.ui.bean.global.ScheduleBean;
import com.syrerio.xtela.crawler.ui.bean.CrawlerConstraintBean;
import com.syrerio.xtela.crawler.ui.bean.CrawlerParameterBean;
import com.syrerio.xtela.eaa.ui.bean.EAAConstraintBean;
import com.syrerio.xtela.eaa.ui.bean.EAAParameterBean;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class LoadBean
	{
		public synchronized static InfoBean getInfoBean(HttpServletRequest request)
			{
			HttpSession session = request.getSession(false);
			if (session != null)
				{
				// If the infoBean attribute holds something other than an InfoBean, this cast
				// throws ClassCastException instead of replacing it, unlike the theBean getters.
				InfoBean infoBean = (InfoBean) session.getValue("infoBean");
					
				if (infoBean == null)
					{
					infoBean = new InfoBean();
					// The bean is stored before anything else is added, so later calls find it and
					// skip this block; the extra attribute below is therefore added once per new
					// InfoBean.
					session.putValue("infoBean",infoBean);
					Calendar now = new GregorianCalendar();
					now.setTime(new Date());
					StringBuffer sessionKey = new StringBuffer();
					// Calendar.MONTH is zero-based and, unlike in Dprint.logIt, is not shifted, so
					// in March the key starts with 2-; fields are not zero-padded.
					sessionKey.append(now.get(Calendar.MONTH));
					sessionKey.append("-");
					sessionKey.append(now.get(Calendar.DATE));
					sessionKey.append("-");
					sessionKey.append(now.get(Calendar.YEAR));
					sessionKey.append(".");
					sessionKey.append(now.get(Calendar.HOUR_OF_DAY));
					sessionKey.append(":");
					sessionKey.append(now.get(Calendar.MINUTE));
					sessionKey.append(":");
					sessionKey.append(now.get(Calendar.SECOND));
					sessionKey.append(".");
					sessionKey.append(now.get(Calendar.MILLISECOND));
					// The attribute name is the creation time and the value is a fixed string.
					session.putValue(sessionKey.toString(),"junk");
					}
				return infoBean;
				}
			else
				return null;
			}
			
		public synchronized static MenuBean getMenuBean(HttpServletRequest request)
			{
			HttpSession session = request.getSession(false);
			if (session != null)
				{
				// Same find-or-create pattern under its own key; a stored value of another type
				// makes the cast throw.
				MenuBean menuBean = (MenuBean) session.getValue("menuBean");
				if (menuBean == null)
					{
					menuBean = new MenuBean();
					session.putValue("menuBean",menuBean);
					}
				return menuBean;
				}
			else
				return null;
			}

		public synchronized static EAAParameterBean getEAAParameterBean(HttpServletRequest request)
			{
			HttpSession session = request.getSession(false);
			if (session != null)
				{
				Object theBean = session.getValue("theBean");
				// A bean of any other type in theBean counts as missing: a fresh EAAParameterBean
				// is created and overwrites it, so moving between pages that use different getters
				// resets their state each time.
				if ((theBean == null) || (!(theBean instanceof EAAParameterBean)))
					{
					theBean = new EAAParameterBean();
					session.putValue("theBean",theBean);
					}
				return (EAAParameterBean) theBean;
				}
			else
				return null;
			}

		public synchronized static ChooseEndPointBean getChooseEndPointBean(HttpServletRequest request)
			{
			HttpSession session = request.getSession(false);
			if (session != null)
				{
				Object theBean = session.getValue("theBean");
				// Same shared key as getEAAParameterBean; whichever getter runs last decides the
				// type stored in theBean.
				if ((theBean == null) || (!(theBean instanceof ChooseEndPointBean)))
					{
					theBean = new ChooseEndPointBean();
					session.putValue("theBean",theBean);
					}
				return (ChooseEndPointBean) theBean;
				}
			else
				return null;
			}
			
		public synchronized static ScheduleBean getScheduleBean(HttpServletRequest request)
			{
			HttpSession session = request.getSession(false);
			if (session != null)
				{
				Object theBean = session.getValue("theBean");
				// Replacing a bean of another type here means a later call to that type's getter
				// gets a new bean, not the one it stored before.
				if ((theBean == null) || (!(theBean instanceof ScheduleBean)))
					{
					theBean = new ScheduleBean();
					session.putValue("theBean",theBean);
					}
				return (ScheduleBean) theBean;
				}
			else
				return null;
			}
			
		public synchronized static DisplayEventsBean getDisplayEventsBean(HttpServletRequest request)
			{
			HttpSession session = request.getSession(false);
			if (session != null)
				{
				Object theBean = session.getValue("theBean");
				// Same find-or-create pattern on theBean; an existing DisplayEventsBean is
				// returned unchanged.
				if ((theBean == null) || (!(theBean instanceof DisplayEventsBean)))
					{
					theBean = new DisplayEventsBean();
					session.putValue("theBean",theBean);
					}
				return (DisplayEventsBean) theBean;
				}
			else
				return null;
			}
			
		public synchronized static EAAConstraintBean getEAAConstraintBean(HttpServletRequest request)
			{
			HttpSession session = request.getSession(false);
			if (session != null)
				{
				Object theBean = session.getValue("theBean");
				// Same pattern on theBean, and a stored EAAParameterBean is replaced here just as
				// any other type is.
				if ((theBean == null) || (!(theBean instanceof EAAConstraintBean)))
					{
					theBean = new EAAConstraintBean();
					session.putValue("theBean",theBean);
					}
				return (EAAConstraintBean) theBean;
				}
			else
				return null;
			}
			
		public synchronized static CrawlerParameterBean getCrawlerParameterBean(HttpServletRequest request)
			{
			HttpSession session = request.getSession(false);
			if (session != null)
				{
				Object theBean = session.getValue("theBean");
				// Same pattern on theBean for the crawler parameters.
				if ((theBean == null) || (!(theBean instanceof CrawlerParameterBean)))
					{
					theBean = new CrawlerParameterBean();
					session.putValue("theBean",theBean);
					}
				return (CrawlerParameterBean) theBean;
				}
			else
				return null;
			}
			
		public synchronized static CrawlerConstraintBean getCrawlerConstraintBean(HttpServletRequest request)
			{
			HttpSession session = request.getSession(false);
			if (session != null)
				{
				Object theBean = session.getValue("theBean");
				// Same pattern on theBean for the crawler constraints.
				if ((theBean == null) || (!(theBean instanceof CrawlerConstraintBean)))
					{
					theBean = new CrawlerConstraintBean();
					session.putValue("theBean",theBean);
					}
				return (CrawlerConstraintBean) theBean;
				}
			else
				return null;
			}
	
	public synchronized static GenericUIBean getBean(HttpServletRequest request)
		{
		HttpSession session = request.getSession(false);
		if (session != null)
			{
				Object theBean = session.getValue("theBean");
				// instanceof accepts subclasses, so any GenericUIBean subtype already in theBean
				// is returned as it is; only values of other types are replaced.
				if ((theBean == null) || (!(theBean instanceof GenericUIBean)))
				{
					theBean = new GenericUIBean();
					session.putValue("theBean",theBean);
				}
				return (GenericUIBean) theBean;
			}
		else
			return null;
		}
	}
